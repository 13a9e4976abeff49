/*
 * Pairs a User with a UserInfo; both are null until set through their setters.
 */
package org.calderel.teleri.bean;

public class MyInfoData {
		private User user;
		private UserInfo user_info;
		public User getUser() {
			return user;
		}
		public UserInfo getUser_info() {
			return user_info;
		}
		public void setUser(User user) {
			this.user = user;
		}
		public void setUser_info(UserInfo user_info) {
			this.user_info = user_info;
		}

}
