/*
 * Gson model for the listing JSON that AA reads: top-level fields describe the whole set, list
 * holds a page of items as ListBean, and each DataBean item carries a plist of PlistBean entries.
 * Gson fills fields by reflection, matching JSON keys to field names exactly as written, such as
 * pic_v. AA reads only cdnhost, list.data and, per item, name, artist, pic and the first plist
 * url.
 */
package com.fenriro.mynotepad;

import java.util.List;

public class GuShiBean {

    /**
     * Shows the top-level fields in readable form; list prints through ListBean's inherited
     * Object.toString, so it shows a class name and hash rather than the items.
     */
    @Override
    public String toString() {
        return "GuShiBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", method=" + method +
                ", tvYear='" + tvYear + '\'' +
                ", score='" + score + '\'' +
                ", area='" + area + '\'' +
                ", desc='" + desc + '\'' +
                ", cattype='" + cattype + '\'' +
                ", tracks=" + tracks +
                ", playcnt=" + playcnt +
                ", isend=" + isend +
                ", pic_v='" + pic_v + '\'' +
                ", pic='" + pic + '\'' +
                ", cdnhost='" + cdnhost + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * Number fields are boxed Integer, so a key that is missing or null in the JSON leaves them
     * null rather than 0, and unboxing such a value throws NullPointerException.
     */
    private Integer id;
    private String name;
    private Integer method;
    private String tvYear;
    private String score;
    private String area;
    private String desc;
    private String cattype;
    private Integer tracks;
    private Integer playcnt;
    private Integer isend;
    private String pic_v;
    private String pic;
    /**
     * AA puts this directly in front of each item's pic and plist url with no separator, so any
     * slash between host and path has to come from the JSON itself.
     */
    private String cdnhost;
    /**
     * Null when the JSON has no list key; AA calls getData on it directly, so such input makes AA
     * stop in its catch block.
     */
    private ListBean list;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMethod() {
        return method;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public String getTvYear() {
        return tvYear;
    }

    public void setTvYear(String tvYear) {
        this.tvYear = tvYear;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCattype() {
        return cattype;
    }

    public void setCattype(String cattype) {
        this.cattype = cattype;
    }

    public Integer getTracks() {
        return tracks;
    }

    public void setTracks(Integer tracks) {
        this.tracks = tracks;
    }

    public Integer getPlaycnt() {
        return playcnt;
    }

    public void setPlaycnt(Integer playcnt) {
        this.playcnt = playcnt;
    }

    public Integer getIsend() {
        return isend;
    }

    public void setIsend(Integer isend) {
        this.isend = isend;
    }

    public String getPic_v() {
        return pic_v;
    }

    public void setPic_v(String pic_v) {
        this.pic_v = pic_v;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCdnhost() {
        return cdnhost;
    }

    public void setCdnhost(String cdnhost) {
        this.cdnhost = cdnhost;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * One page of items, as found under the list key.
     */
    public static class ListBean {

        private Integer curpage;
        private Integer hasmore;
        /**
         * Items in JSON order; AA keeps that order in its URL lists and in the exported Bean list,
         * and a null here makes AA's loop throw.
         */
        private List<DataBean> data;

        private String listtype;

        public String getListtype() {
            return listtype;
        }

        public void setListtype(String listtype) {
            this.listtype = listtype;
        }


        public Integer getCurpage() {
            return curpage;
        }

        public void setCurpage(Integer curpage) {
            this.curpage = curpage;
        }

        public Integer getHasmore() {
            return hasmore;
        }

        public void setHasmore(Integer hasmore) {
            this.hasmore = hasmore;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One listed item; method being declared below its accessors has no effect on parsing.
         */
        public static class DataBean {

            private Integer id;
            private String restype;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getRestype() {
                return restype;
            }

            public void setRestype(String restype) {
                this.restype = restype;
            }

            public Integer getMethod() {
                return method;
            }

            public void setMethod(Integer method) {
                this.method = method;
            }

            private Integer method;
            /**
             * artist and name are passed as read, null included, to the Bean constructor in AA.
             */
            private String artist;
            private String name;


            /**
             * Image path relative to cdnhost; AA prefixes it with cdnhost for downloading and uses
             * its last segment for the export.
             */
            private String pic;
            private Integer playcnt;
            private Integer aid;
            private String audio;
            private Integer acolid;
            /**
             * AA reads only the first entry, so an item whose plist is empty or missing makes AA's
             * loop throw.
             */
            private List<PlistBean> plist;

            public String getArtist() {
                return artist;
            }

            public void setArtist(String artist) {
                this.artist = artist;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<PlistBean> getPlist() {
                return plist;
            }

            public void setPlist(List<PlistBean> plist) {
                this.plist = plist;
            }


            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }


            public Integer getPlaycnt() {
                return playcnt;
            }

            public void setPlaycnt(Integer playcnt) {
                this.playcnt = playcnt;
            }

            public Integer getAid() {
                return aid;
            }

            public void setAid(Integer aid) {
                this.aid = aid;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }


            public Integer getAcolid() {
                return acolid;
            }

            public void setAcolid(Integer acolid) {
                this.acolid = acolid;
            }

            /**
             * One playable entry attached to an item; AA reads only url.
             */
            public static class PlistBean {

                /**
                 * Path relative to cdnhost; its last segment, e.g. clip.mp4 from a/b/clip.mp4,
                 * becomes both the local video file name and the file part of the exported URL.
                 */
                private String url;
                private Integer vc;
                private Integer vq;

                public Integer getVc() {
                    return vc;
                }

                public void setVc(Integer vc) {
                    this.vc = vc;
                }

                public Integer getVq() {
                    return vq;
                }

                public void setVq(Integer vq) {
                    this.vq = vq;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }


            }
        }
    }
}
