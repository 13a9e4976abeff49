/*
 * Command response for a car-status request: an ErrorResponse, a request id and CommandData
 * holding a command id, all behind getters and setters.
 */
package org.calderel.teleri.bean;

public class FindMyCarStatusBean {
	private ErrorResponse err_resp;
	private CommandData data;
	private String req_id;
	/**
	 * This is a non-static, package-private inner class, so each CommandData needs an enclosing
	 * FindMyCarStatusBean instance to be created.
	 */
	class CommandData{
		private String command_id;

		public String getCommand_id() {
			return command_id;
		}

		public void setCommand_id(String command_id) {
			this.command_id = command_id;
		}
		
	}
	public CommandData getData() {
		return data;
	}
	public ErrorResponse getErr_resp() {
		return err_resp;
	}
	public String getReq_id() {
		return req_id;
	}
	public void setData(CommandData data) {
		this.data = data;
	}
	public void setErr_resp(ErrorResponse err_resp) {
		this.err_resp = err_resp;
	}
	public void setReq_id(String req_id) {
		this.req_id = req_id;
	}
	
}
