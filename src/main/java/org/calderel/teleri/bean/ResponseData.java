/*
 * Wraps a single command_id string, exposed both as a public field and through accessors.
 */
package org.calderel.teleri.bean;

public class ResponseData {

	public String command_id;

	public String getCommand_id() {
		return command_id;
	}

	public void setCommand_id(String command_id) {
		this.command_id = command_id;
	}
}
