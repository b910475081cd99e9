package com.fenriro.mynotepad;

/**
 * One entry of txb_eg2.json as AA writes it with Gson, which names each key after its field.
 */
public class Bean {
    private String id;
    private String name;
    private String url;
    private String img;
    private String artist;

    public Bean(String id, String name, String url, String img, String artist) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.img = img;
        this.artist = artist;
    }
}
