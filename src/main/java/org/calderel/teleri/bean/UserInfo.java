/*
 * Carries a user profile record of personal, education, employment and address details, all as
 * String fields with unchecked getters and setters. Dates such as birthday, create_date, edu_date
 * and job_date are kept as raw text with no format enforced. Codes such as gender, area_id and
 * marital_status are kept the same way, so interpreting them is left to callers. The class holds
 * two identifier fields, ID and user_id, that are stored independently; nothing here links or
 * checks one against the other.
 */
package org.calderel.teleri.bean;

public class UserInfo {
	
	private String address;
	private String area_id;
	private String birthday;
	private String blood_type;
	private String card_address;
	private String college;
	private String company_address;
	private String company_name;
	private String company_telepone;
	private String create_date;
	private String edu_date;
	private String gender;
	private String home_address;
	private String home_name;
	/**
	 * Stored as text, which keeps leading zeros that a numeric type would drop.
	 */
	private String home_zipcode;
	/**
	 * Named in upper case, unlike its neighbours, so its accessors are getID and setID; code that
	 * maps fields by name must use ID exactly.
	 */
	private String ID;
	private String id_card_no;
	private String job_date;
	private String job_title;
	private String major;
	private String marital_status;
	private String real_name;
	private String school;
	/**
	 * Kept as a String here, while UserInfoBean holds its user_id as a long, so moving a value
	 * between the two needs a conversion.
	 */
	private String user_id;
	public String getAddress() {
		return address;
	}
	public String getArea_id() {
		return area_id;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getBlood_type() {
		return blood_type;
	}
	public String getCard_address() {
		return card_address;
	}
	public String getCollege() {
		return college;
	}
	public String getCompany_address() {
		return company_address;
	}
	public String getCompany_name() {
		return company_name;
	}
	public String getCompany_telepone() {
		return company_telepone;
	}
	public String getCreate_date() {
		return create_date;
	}
	public String getEdu_date() {
		return edu_date;
	}
	public String getGender() {
		return gender;
	}
	public String getHome_address() {
		return home_address;
	}
	public String getHome_name() {
		return home_name;
	}
	public String getHome_zipcode() {
		return home_zipcode;
	}
	public String getID() {
		return ID;
	}
	public String getId_card_no() {
		return id_card_no;
	}
	public String getJob_date() {
		return job_date;
	}
	public String getJob_title() {
		return job_title;
	}
	public String getMajor() {
		return major;
	}
	public String getMarital_status() {
		return marital_status;
	}
	public String getReal_name() {
		return real_name;
	}
	public String getSchool() {
		return school;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setBlood_type(String blood_type) {
		this.blood_type = blood_type;
	}
	public void setCard_address(String card_address) {
		this.card_address = card_address;
	}
	public void setCollege(String college) {
		this.college = college;
	}
	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public void setCompany_telepone(String company_telepone) {
		this.company_telepone = company_telepone;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public void setEdu_date(String edu_date) {
		this.edu_date = edu_date;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setHome_address(String home_address) {
		this.home_address = home_address;
	}
	public void setHome_name(String home_name) {
		this.home_name = home_name;
	}
	public void setHome_zipcode(String home_zipcode) {
		this.home_zipcode = home_zipcode;
	}
	/**
	 * The parameter is spelled iD, so the assignment needs no this prefix: ID and iD are distinct
	 * identifiers because Java names are case-sensitive.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	public void setId_card_no(String id_card_no) {
		this.id_card_no = id_card_no;
	}
	public void setJob_date(String job_date) {
		this.job_date = job_date;
	}
	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}
	public void setMajor(String major) {
		this.major = major;
	}
	public void setMarital_status(String marital_status) {
		this.marital_status = marital_status;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
