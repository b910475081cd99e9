package com.fenriro.mynotepad.pojo;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;

/**
 * One note. LitePal stores it in the notepad table and sets id on the first save.
 */
public class NotePad extends LitePalSupport {
    private int id;
    private String content;
    private String date;
    private ArrayList<String> imageUrl;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ArrayList<String> imageUrl) {
        this.imageUrl = imageUrl;
    }
}
