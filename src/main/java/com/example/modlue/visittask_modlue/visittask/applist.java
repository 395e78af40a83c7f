/*
 * Plain holder for one app entry: image URL, title and target URL.
 */
package com.example.modlue.visittask_modlue.visittask;

public class applist {
    public String imageUrl;
    public String title;
    public String url;
}
