/*
 * Public-field holder whose data nests the uploaded file's name, id, group and url strings.
 */
package org.calderel.teleri.bean;

public class UploadPictureBean {
	public UploadPictureData data;
	public String req_id;

	public static class UploadPictureData {
		public String file_name;
		public String file_id;
		public String file_group;
		public String file_url;
		@Override
		public String toString() {
			return "UploadPictureData [file_name=" + file_name + ", file_id="
					+ file_id + ", file_group=" + file_group + ", file_url="
					+ file_url + "]";
		}
		

	}

	@Override
	public String toString() {
		// Concatenation calls UploadPictureData.toString, so the inner fields appear nested, and a
		// null data prints as null.
		return "UploadPictureBean [data=" + data + ", req_id=" + req_id + "]";
	}
}
