/*
 * Reads a saved JSON listing from C:\yegs\txb_eg.json with Gson into GuShiBean and turns its items
 * into downloads or an export file. Both dealFile and dealFile2 fill the shared static videoList
 * and imgList with cdnhost-prefixed URLs taken from each item's first plist entry and its pic.
 * dealFile then starts down, which fetches one URL over HTTP into a local folder and calls itself
 * for the next position held in downloadIndex. dealFile2 instead rebuilds each item as a Bean
 * whose URLs sit under a fixed base URL, and writes the list as JSON to C:\yegs\txb_eg2.json.
 */
package com.fenriro.mynotepad;

import com.dqh.basemoudle.util.JsonUtil;
import com.dqh.basemoudle.util.SimulateNetAPI;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 学古诗视频图片下载器
 */
public class AA {

    private static List<GuShiBean> dataBeanList = new ArrayList<>();
    /**
     * Full video URLs, one per listed item in listing order; each dealFile or dealFile2 call
     * appends, and the shown code never clears them, so entries from an earlier call stay in
     * front.
     */
    static List<String> videoList = new ArrayList<>();
    static List<String> imgList = new ArrayList<>();


    /**
     * Position of the next entry that down fetches, shared by videoList, imgList and every
     * recursive call; down resets it to 0 after the last entry.
     */
    static int downloadIndex = 0;

    /**
     * Only dealFile2 runs here, so the default entry point writes the JSON export and downloads
     * nothing.
     */
    public static void main(String[] args) throws Exception {

        dealFile2();

    }

    public static void dealFile() {

        Gson gson = new Gson();
        try {

            GuShiBean guShiBean = gson.fromJson(SimulateNetAPI.convertStreamToString(new FileInputStream(new File("C:\\yegs\\txb_eg.json"))), GuShiBean.class);

            String cdnhost = guShiBean.getCdnhost();
            // getList and getData must both return non-null; otherwise a NullPointerException is
            // printed by the catch below and nothing is downloaded.
            List<GuShiBean.ListBean.DataBean> data = guShiBean.getList().getData();
            for (GuShiBean.ListBean.DataBean value : data) {
                // get(0) reads only the first plist entry, so every item needs at least one; an
                // empty plist throws and ends the whole loop. cdnhost is joined by plain
                // concatenation with no slash added.
                videoList.add(cdnhost + value.getPlist().get(0).getUrl());
                imgList.add(cdnhost + value.getPic());
            }

            System.out.println(">>>>>>>>>>>>>>>>>>>> aaa  " + videoList.toString());
            System.out.println(">>>>>>>>>>>>>>>>>>>> bbb  " + imgList.toString());

            // Starts the image chain at downloadIndex, which is 0 on a first run; type 1 selects
            // the image folder and imgList, and down walks the rest itself. An empty imgList makes
            // get throw before any download.
            down(1, imgList.get(downloadIndex));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Downloads url into a local file, then recurses to the next entry of the list chosen by type:
     * 0 means videos, any other value means images. The file name is the text after the last
     * slash, e.g. a path ending in /img/a12.jpg is saved as a12.jpg, so two URLs ending in the
     * same name write to one file.
     */
    private static void down(int type, String url) {
        String[] split = url.split("/");

        File f;
        if (type == 0) {
            f = new File("C:\\yegs\\txb_eg_video");
        } else {
            f = new File("C:\\yegs\\txb_eg_img");
        }

        if (!f.exists()) {
            // mkdirs also creates missing parent folders such as C:\yegs.
            f.mkdirs();
        }

        File file;
        if (type == 0) {
            file = new File("C:\\yegs\\txb_eg_video\\" + split[split.length - 1]);
        } else {
            file = new File("C:\\yegs\\txb_eg_img\\" + split[split.length - 1]);
        }

        try {
            // FileOutputStream below creates or truncates the file anyway; an IOException here is
            // printed and the download still goes ahead.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fileOutputStream = null;
        BufferedInputStream bufferedInputStream = null;

        try {
            //下载网路文件
            URL url_pic = new URL(url);
            HttpURLConnection httpUrl = (HttpURLConnection) url_pic.openConnection();
            // Sends a desktop-browser User-Agent header with the request.
            httpUrl.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_6) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/53.0.2785.143 Safari/537.36");

            InputStream inputStream = httpUrl.getInputStream();
            bufferedInputStream = new BufferedInputStream(inputStream);

            fileOutputStream = new FileOutputStream(file);
            int len = 0;
            byte[] buf = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of stream; the last chunk
            // can be shorter, so only the first len bytes of buf are written.
            while ((len = bufferedInputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
                fileOutputStream.flush();
            }

            // Advanced only after a complete copy; if anything above throws, the catch prints it
            // and the chain stops at that entry without moving on.
            downloadIndex++;

            if (type == 0) {
                // Each step recurses one level deeper while the current streams are still open;
                // they close only when the deeper calls return. For 3 images the calls nest as
                // down(1,a), down(1,b), down(1,c), and the printed number is the count already
                // finished, e.g. 1 while starting the second.
                if (downloadIndex < videoList.size()) {
                    System.out.println(">>>>>>>>>>>>>>>>>>>> 正在下载第  " + downloadIndex + "个" + (type == 0 ? "视频" : "图片"));
                    down(type, videoList.get(downloadIndex));
                } else {
                    // Resetting lets a later chain start again from the first entry.
                    downloadIndex = 0;
                    System.out.println(">>>>>>>>>>>>>>>>>>>> 下载完毕  ");
                }
            } else {
                if (downloadIndex < imgList.size()) {
                    System.out.println(">>>>>>>>>>>>>>>>>>>> 正在下载第  " + downloadIndex + "个" + (type == 0 ? "视频" : "图片"));
                    down(type, imgList.get(downloadIndex));
                } else {
                    downloadIndex = 0;
                    System.out.println(">>>>>>>>>>>>>>>>>>>> 下载完毕  ");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void dealFile2() {

        Gson gson = new Gson();
        try {

            GuShiBean guShiBean = gson.fromJson(SimulateNetAPI.convertStreamToString(new FileInputStream(new File("C:\\yegs\\txb_eg.json"))), GuShiBean.class);

            String cdnhost = guShiBean.getCdnhost();
            List<GuShiBean.ListBean.DataBean> data = guShiBean.getList().getData();
            for (GuShiBean.ListBean.DataBean value : data) {
                videoList.add(cdnhost + value.getPlist().get(0).getUrl());
                imgList.add(cdnhost + value.getPic());
            }

            System.out.println(">>>>>>>>>>>>>>>>>>>> aaa  " + videoList.toString());
            System.out.println(">>>>>>>>>>>>>>>>>>>> bbb  " + imgList.toString());

            List<Bean> list = new ArrayList<>();
            // Walks data a second time with the same first-plist-entry rule as the loop above.
            for (GuShiBean.ListBean.DataBean value : data) {
                String name = value.getName();
                // Keeps only the last path segment of each video and image path and appends it to
                // the fixed base URL, e.g. a pic ending in covers/x.jpg becomes the base URL plus
                // x.jpg; cdnhost plays no part here.
                String[] purl = value.getPlist().get(0).getUrl().split("/");
                String[] imgurl = value.getPic().split("/");
                String url = "http://media.example/yegs/txb_eg/" + purl[purl.length - 1];
                String img = "http://media.example/yegs/txb_eg/" + imgurl[imgurl.length - 1];
                String artist = value.getArtist();
                // The Bean constructor gets an empty string first, then name, the rebuilt video
                // and image URLs, and artist, one Bean per item in listing order.
                Bean item = new Bean("", name, url, img, artist);
                list.add(item);
            }

            System.out.println(">>>>>>>>>>>>>>>>>>>> size  " + list.size());

            // The whole list is serialized once and written in a single call.
            String json = JsonUtil.toJson(list);

            TextToFile(json);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes re to C:\yegs\txb_eg2.json through FileWriter, replacing any earlier content; if
     * C:\yegs does not exist FileWriter throws and the exception is only printed.
     */
    public static void TextToFile(String re) {
        try {
            File writeName = new File("C:\\yegs\\txb_eg2.json");
            FileWriter writer = new FileWriter(writeName);
            writer.write(re);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
