/*
 * Company record read only through getters; nothing in the class assigns name or companid.
 */
package com.example.administrator.bangya.visittask;

/**
 * 公司
 */
public class User {
    private String name;
    private String companid;

    public String getName() {
        return name;
    }

    public String getCompanid() {
        return companid;
    }
}
