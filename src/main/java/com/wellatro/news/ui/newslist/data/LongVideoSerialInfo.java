package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * Serializable record for one episode of a long-video album. LongVideoCard builds a list of these
 * from its "serial_infos" array by passing the array text and a List<LongVideoSerialInfo> type
 * token to JsonUtils.fromJson2. It holds no logic: each getter returns its field and each setter
 * assigns it, with no checks or copies. Array getters therefore expose the stored arrays, and a
 * caller that edits one changes this record.
 */
public class LongVideoSerialInfo implements Serializable {
    /**
     * Nothing here sets defaults. Fields that are not filled stay null for strings and arrays, 0
     * for ints, and false for booleans.
     */
    public String url;
    public int special_size;
    public int mtype;
    public String video_type;
    public String author_dtype;
    /**
     * v_width and v_height are 0 when unset, so a ratio computed from them divides by zero unless
     * v_height is checked first.
     */
    public int v_width;
    public int v_height;
    public String source;
    /**
     * duration and duration_mins are stored independently. Nothing here derives one from the
     * other, so they can disagree.
     */
    public int duration;
    public String text;
    public String[] upload_images;
    public String vct;
    public String youku_app_play_link;
    public int duration_mins;
    public String from;
    public String vsct;
    public String summary;
    public String docid;
    public boolean auth;
    /**
     * play_times is kept as a string, so any numeric use needs parsing, and it may be null.
     */
    public String play_times;
    public String date;
    public String[] image_urls;
    public String ctype;
    public String title;
    public String dsource;
    public String category;
    /**
     * serial_sequence is stored exactly as given. Nothing here sorts episodes by it, so list order
     * is whatever the parsed array had.
     */
    public int serial_sequence;
    public String youku_video_id;
    public String wemedia_id;
    public String video_album_category;
    public int dtype;
    public boolean b_native;
    public String content_type;
    /**
     * upload_images_v is a separate array from upload_images, and setting one leaves the other
     * unchanged.
     */
    public String[] upload_images_v;
    public boolean is_gov;
    /**
     * video_url and video_urls are independent, and nothing here keeps them in step.
     */
    public String video_url;
    /**
     * LongVideoCard has its own b_political field, which is filled separately from this one.
     */
    public boolean b_political;
    public String[] video_urls;

    /**
     * Accessor names mirror the field names, underscores included, such as getAuthor_dtype.
     * Boolean fields use the is prefix, which gives names like isIs_gov for is_gov.
     */
    public String getAuthor_dtype() {
        return author_dtype;
    }

    public String getCategory() {
        return category;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCtype() {
        return ctype;
    }

    public String getDate() {
        return date;
    }

    public String getDocid() {
        return docid;
    }

    public String getDsource() {
        return dsource;
    }

    public int getDtype() {
        return dtype;
    }

    public int getDuration() {
        return duration;
    }

    public int getDuration_mins() {
        return duration_mins;
    }

    public String getFrom() {
        return from;
    }

    public String[] getImage_urls() {
        return image_urls;
    }

    public int getMtype() {
        return mtype;
    }

    public String getPlay_times() {
        return play_times;
    }

    public int getSerial_sequence() {
        return serial_sequence;
    }

    public String getSource() {
        return source;
    }

    public int getSpecial_size() {
        return special_size;
    }

    public String getSummary() {
        return summary;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String[] getUpload_images() {
        return upload_images;
    }

    public String[] getUpload_images_v() {
        return upload_images_v;
    }

    public String getUrl() {
        return url;
    }

    public int getV_height() {
        return v_height;
    }

    public int getV_width() {
        return v_width;
    }

    public String getVct() {
        return vct;
    }

    public String getVideo_album_category() {
        return video_album_category;
    }

    public String getVideo_type() {
        return video_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String[] getVideo_urls() {
        return video_urls;
    }

    public String getVsct() {
        return vsct;
    }

    public String getWemedia_id() {
        return wemedia_id;
    }

    public String getYouku_app_play_link() {
        return youku_app_play_link;
    }

    public String getYouku_video_id() {
        return youku_video_id;
    }

    /**
     * Each boolean getter returns false when the field was never set.
     */
    public boolean isAuth() {
        return auth;
    }

    public boolean isB_native() {
        return b_native;
    }

    public boolean isB_political() {
        return b_political;
    }

    public boolean isIs_gov() {
        return is_gov;
    }

    /**
     * Setters store values as given, including null for strings and arrays and negative numbers
     * for ints.
     */
    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setAuthor_dtype(String author_dtype) {
        this.author_dtype = author_dtype;
    }

    public void setB_native(boolean b_native) {
        this.b_native = b_native;
    }

    public void setB_political(boolean b_political) {
        this.b_political = b_political;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setDsource(String dsource) {
        this.dsource = dsource;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDuration_mins(int duration_mins) {
        this.duration_mins = duration_mins;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setImage_urls(String[] image_urls) {
        this.image_urls = image_urls;
    }

    public void setIs_gov(boolean is_gov) {
        this.is_gov = is_gov;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public void setPlay_times(String play_times) {
        this.play_times = play_times;
    }

    public void setSerial_sequence(int serial_sequence) {
        this.serial_sequence = serial_sequence;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpecial_size(int special_size) {
        this.special_size = special_size;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpload_images(String[] upload_images) {
        this.upload_images = upload_images;
    }

    public void setUpload_images_v(String[] upload_images_v) {
        this.upload_images_v = upload_images_v;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setV_height(int v_height) {
        this.v_height = v_height;
    }

    public void setV_width(int v_width) {
        this.v_width = v_width;
    }

    public void setVct(String vct) {
        this.vct = vct;
    }

    public void setVideo_album_category(String video_album_category) {
        this.video_album_category = video_album_category;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_urls(String[] video_urls) {
        this.video_urls = video_urls;
    }

    public void setVsct(String vsct) {
        this.vsct = vsct;
    }

    public void setWemedia_id(String wemedia_id) {
        this.wemedia_id = wemedia_id;
    }

    public void setYouku_app_play_link(String youku_app_play_link) {
        this.youku_app_play_link = youku_app_play_link;
    }

    public void setYouku_video_id(String youku_video_id) {
        this.youku_video_id = youku_video_id;
    }
}
