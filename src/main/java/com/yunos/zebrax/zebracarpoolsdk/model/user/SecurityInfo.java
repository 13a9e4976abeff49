/*
 * Keeps a list of emergency contacts plus an auto-share switch, and edits the list in place by
 * phone number.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.user;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

//安全信息
public class SecurityInfo {
    /**
     * Must hold a mutable list before addEmergencyContact or deleteEmergencyContact is called,
     * since both stream over it and remove from it directly.
     */
    public List<EmergencyContact> contactList;
    public int autoShareTrip;  //0-关闭  1-开启

    public int getAutoShareTrip() {
        return autoShareTrip;
    }

    public void setAutoShareTrip(int autoShareTrip) {
        this.autoShareTrip = autoShareTrip;
    }

    public List<EmergencyContact> getContactList() {
        return contactList;
    }

    public void setContactList(List<EmergencyContact> contactList) {
        this.contactList = contactList;
    }

    /**
     * Matches are collected first and removed afterwards, so the list is not changed while it is
     * being streamed. Every entry whose phone equals newPhone or oldPhone goes, then the new
     * contact is appended at the end. For example, with [A 111, B 222], calling it with newPhone
     * 222, oldPhone 111 and name C leaves [C 222].
     */
    public void addEmergencyContact(String newPhone,String oldPhone,String name){
        List<EmergencyContact> deleteContactList = StreamSupport.stream(contactList).filter(item-> item.getEmergencyContactPhone().equals(newPhone) || item.getEmergencyContactPhone().equals(oldPhone)).collect(Collectors.toList());
        for (EmergencyContact c:deleteContactList){
            contactList.remove(c);
        }
        EmergencyContact ec = new EmergencyContact();
        ec.setEmergencyContactName(name);
        ec.setEmergencyContactPhone(newPhone);
        contactList.add(ec);
    }

    /**
     * Removes every contact with that phone; an unknown phone leaves the list unchanged.
     */
    public void deleteEmergencyContact(String phone){
        List<EmergencyContact> deleteContactList = StreamSupport.stream(contactList).filter(item-> item.getEmergencyContactPhone().equals(phone)).collect(Collectors.toList());
        for (EmergencyContact c:deleteContactList){
            contactList.remove(c);
        }
    }
}
