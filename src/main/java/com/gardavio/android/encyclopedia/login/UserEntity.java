/*
 * Holds one user's profile as a Lombok @Data bean, plus helpers that turn raw values into display
 * text: the sex code becomes a label, and three counters fall back to "0" when missing.
 */
package com.gardavio.android.encyclopedia.login;

import lombok.Data;

@Data
public class UserEntity {
    public String id;
    public String username;
    public Integer status;
    public String stuNo;
    public String realname;
    public String nickname;
    public String password;
    public String salt;
    public String avatar;
    public String birthday;
    public Integer sex;
    public String email;
    public String phone;
    public String school;
    public String schoolText;
    public Object college;
    public Object major;
    public Object majorText;
    public Object stuClass;
    public Object grade;
    public Object year;
    public String delFlag;
    public Object createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String loginDays;
    public String stuTitle;
    public String alreadyQuestionCount;

    /**
     * Only codes 0 and 1 map to a label; null or any other code, such as 2, gives null.
     */
    public String getSexValue() {
        if (sex == null) return null;
        if (sex == 0) {
            return "女";
        } else if (sex == 1) {
            return "男";
        }
        return null;
    }

    /**
     * Gives "0" for null or the literal text "null", while the Lombok getter getLoginDays returns
     * the raw field; stuTitle and alreadyQuestionCount below follow the same rule.
     */
    public String loginDays(){
        if (loginDays == null) return "0";
        else if (loginDays.equals("null")) return "0";
        else return loginDays;
    }

    public String stuTitle(){
        if (stuTitle == null) return "0";
        else if (stuTitle.equals("null")) return "0";
        else return stuTitle;
    }

    public  String alreadyQuestionCount(){
        if (alreadyQuestionCount == null) return "0";
        else if (alreadyQuestionCount.equals("null")) return "0";
        else return alreadyQuestionCount;
    }
}
