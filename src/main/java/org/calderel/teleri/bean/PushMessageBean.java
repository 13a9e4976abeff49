package org.calderel.teleri.bean;

/**
 * 推送消息bean
 * 
 */
public class PushMessageBean {
	
	private PushCustomcontentBean custom_content;
	private String description;
	private String title;
	
	public PushMessageBean() {
		super();
	}
	/**
	 * custom_content is stored by reference, and no copy is made.
	 */
	public PushMessageBean(PushCustomcontentBean custom_content,
			String description, String title) {
		super();
		this.custom_content = custom_content;
		this.description = description;
		this.title = title;
	}
	public PushCustomcontentBean getCustom_content() {
		return custom_content;
	}
	public String getDescription() {
		return description;
	}
	public String getTitle() {
		return title;
	}
	public void setCustom_content(PushCustomcontentBean custom_content) {
		this.custom_content = custom_content;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public String toString() {
		// custom_content is not dereferenced here, so it may be unset and prints "null". The
		// String fields just print "null" when unset.
		return "ExampleBean [custom_content = " + custom_content + ", description = "
				+ description + ", title = "  + title + "]";
	}
	
}
