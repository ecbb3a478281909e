/*
 * Holds one configuration record as plain fields with getters and setters and no logic of its own.
 * Because it extends BmobObject, the Bmob SDK can map these fields to and from a stored row, so
 * the snake_case field names act as the record's keys.
 */
package com.solrerel.volumelock.entity;

import cn.bmob.v3.BmobObject;

/**
 * Every field keeps its default until set (false, 0 or null), so a reader must handle null strings
 * and zero numbers.
 */
public class TbConfig extends BmobObject {
    private String update_message;
    /**
     * The getter is named isIs_force_update, following the is-prefix convention for boolean
     * fields.
     */
    private boolean is_force_update;
    private int new_version_code;
    private boolean whether_to_charge;
    /**
     * Price is a bare int; this class sets no unit and checks no range.
     */
    private int price;
    private int trial_days;//试用天数
    private String package_name;
    private String download_url;
    private String charge_contact_info;
    /**
     * Renaming any field here also changes the key the SDK reads and writes for it.
     */
    private String share_content;

    public boolean isWhether_to_charge() {
        return whether_to_charge;
    }

    public void setWhether_to_charge(boolean whether_to_charge) {
        this.whether_to_charge = whether_to_charge;
    }

    public boolean isIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(boolean is_force_update) {
        this.is_force_update = is_force_update;
    }

    public int getNew_version_code() {
        return new_version_code;
    }

    public void setNew_version_code(int new_version_code) {
        this.new_version_code = new_version_code;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTrial_days() {
        return trial_days;
    }

    public void setTrial_days(int trial_days) {
        this.trial_days = trial_days;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getCharge_contact_info() {
        return charge_contact_info;
    }

    public void setCharge_contact_info(String charge_contact_info) {
        this.charge_contact_info = charge_contact_info;
    }

    public String getUpdate_message() {
        return update_message;
    }

    public void setUpdate_message(String update_message) {
        this.update_message = update_message;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }
}
