/*
 * Holds one album record and its nested pieces as plain public fields, each paired with a getter
 * and a setter, with no logic beyond storing and returning values. An album carries its author,
 * its latest update, its price options and its list of tracks. Each track in turn carries an
 * announcer, an id holder and a small album summary of its own. Every nested type is a static
 * class, so it can be built without an enclosing AlbumBean. Every type here implements
 * Serializable, so a whole album, tracks included, can go through Java serialization as one object
 * graph.
 */
package com.wellatro.apidatasource.api.xima.reponse;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The Keep annotation tells code shrinkers such as ProGuard or R8 not to remove or rename this
 * class or its members. That keeps the snake_case field names intact for any code that finds
 * fields by name at run time. No serialVersionUID is declared, so Java derives one from the class
 * shape, and adding, removing or retyping a field makes earlier serialized copies unreadable.
 */
@Keep
public class AlbumBean implements Serializable {
    /**
     * Fields are public and also have accessors, so direct writes and setter calls touch the same
     * storage; none of the setters checks or converts its input.
     */
    public int a_score;
    public String album_rich_intro;
    /**
     * The getter hands back this same list reference rather than a copy, so a caller that edits
     * the returned list edits the bean; it is null until assigned.
     */
    public List<String> album_tags;
    public String image;
    /**
     * The empty-string initializer means getAudio_src returns "" rather than null on a freshly
     * constructed bean, until something assigns another value, null included.
     */
    public String audio_src = "";
    /**
     * Like audio_src, this starts as "" so a new bean reads as empty rather than null.
     */
    public String source = "";
    /**
     * Nested objects start as null, so callers must check author_info, last_uptrack and _id before
     * reading through them.
     */
    public AuthorInfo author_info;
    public String buy_notes;
    public boolean can_download;
    public int category_id;
    public int composed_price_type;
    /**
     * Timestamps are kept as raw long values, with no conversion or time zone applied anywhere in
     * this class.
     */
    public long created_at;
    public String detail_banner_url;
    public String docid;
    public int estimated_track_count;
    /**
     * Money-like values such as this one are kept as text, so any arithmetic on them needs parsing
     * first.
     */
    public String expected_revenue;
    public int free_track_count;
    /**
     * A single String rather than a list; this class does not split it or define its format.
     */
    public String free_track_ids;
    public boolean has_sample;
    /**
     * An int, so it holds at most 2,147,483,647, while Tracks.id is a long; moving a track id into
     * this field needs a narrowing cast.
     */
    public int id;
    public int include_track_count;
    public boolean is_bought;
    /**
     * Unlike the boolean is_ flags around it, this is an int, so its getter is getIs_finished
     * rather than an is-prefixed boolean getter.
     */
    public int is_finished;
    public boolean is_like;
    public boolean is_paid;
    public boolean is_vipfree;
    public String kind;
    public LastUptrack last_uptrack;
    public String meta;
    public long play_times;
    /**
     * Null until assigned; each entry is a PriceTypeInfo that keeps its price fields as text.
     */
    public List<PriceTypeInfo> price_type_info;
    public boolean removed;
    public String sale_intro;
    public long share_count;
    public String speaker_content;
    public String speaker_intro;
    public String speaker_title;
    public long subscribe_count;
    public String summary;
    public String title;
    /**
     * The album's tracks as nested Tracks objects; the list reference is stored and returned as
     * is, with no copying or ordering applied here.
     */
    public List<Tracks> tracks;
    /**
     * Stored only; nothing in this class sorts or reorders tracks based on it.
     */
    public boolean tracks_natural_ordered;
    public int up;
    public long updated_at;
    public String url;
    /**
     * The leading and trailing double underscores are part of the Java identifier, and the
     * accessors keep them as get__thirdid__ and set__thirdid__.
     */
    public int __thirdid__;
    /**
     * An Id wrapper around a single $oid string rather than a plain value, so reading the text
     * takes two steps: get_id() then get$oid().
     */
    public Id _id;


    /**
     * Each getter returns its field directly, with no defaulting or copying, so the result is
     * whatever was last assigned or the field's initial value.
     */
    public int getA_score() {
        return a_score;
    }

    public String getAlbum_rich_intro() {
        return album_rich_intro;
    }

    public List<String> getAlbum_tags() {
        return album_tags;
    }

    /**
     * Returns "" on a new bean because of the field initializer, unless setAudio_src or a direct
     * write stored something else.
     */
    public String getAudio_src() {
        return audio_src;
    }

    public AuthorInfo getAuthor_info() {
        return author_info;
    }

    public String getBuy_notes() {
        return buy_notes;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getComposed_price_type() {
        return composed_price_type;
    }

    public long getCreated_at() {
        return created_at;
    }

    public String getDetail_banner_url() {
        return detail_banner_url;
    }

    public String getDocid() {
        return docid;
    }

    public int getEstimated_track_count() {
        return estimated_track_count;
    }

    public String getExpected_revenue() {
        return expected_revenue;
    }

    public int getFree_track_count() {
        return free_track_count;
    }

    public String getFree_track_ids() {
        return free_track_ids;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getInclude_track_count() {
        return include_track_count;
    }

    public int getIs_finished() {
        return is_finished;
    }

    public String getKind() {
        return kind;
    }

    public LastUptrack getLast_uptrack() {
        return last_uptrack;
    }

    public String getMeta() {
        return meta;
    }

    public long getPlay_times() {
        return play_times;
    }

    public List<PriceTypeInfo> getPrice_type_info() {
        return price_type_info;
    }

    public String getSale_intro() {
        return sale_intro;
    }

    public long getShare_count() {
        return share_count;
    }

    /**
     * Returns "" on a new bean because of the field initializer, like getAudio_src.
     */
    public String getSource() {
        return source;
    }

    public String getSpeaker_content() {
        return speaker_content;
    }

    public String getSpeaker_intro() {
        return speaker_intro;
    }

    public String getSpeaker_title() {
        return speaker_title;
    }

    public long getSubscribe_count() {
        return subscribe_count;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public List<Tracks> getTracks() {
        return tracks;
    }

    public int getUp() {
        return up;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public String getUrl() {
        return url;
    }

    public int get__thirdid__() {
        return __thirdid__;
    }

    public Id get_id() {
        return _id;
    }

    /**
     * Boolean fields use the JavaBeans is prefix, which yields doubled names such as isIs_bought
     * for fields that already start with is_.
     */
    public boolean isCan_download() {
        return can_download;
    }

    public boolean isHas_sample() {
        return has_sample;
    }

    public boolean isIs_bought() {
        return is_bought;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public boolean isIs_paid() {
        return is_paid;
    }

    public boolean isIs_vipfree() {
        return is_vipfree;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isTracks_natural_ordered() {
        return tracks_natural_ordered;
    }

    /**
     * Setters assign exactly what they receive, so null, negative or out-of-range values are
     * stored unchanged.
     */
    public void setA_score(int a_score) {
        this.a_score = a_score;
    }

    public void setAlbum_rich_intro(String album_rich_intro) {
        this.album_rich_intro = album_rich_intro;
    }

    public void setAlbum_tags(List<String> album_tags) {
        this.album_tags = album_tags;
    }

    /**
     * Passing null here replaces the "" default, after which getAudio_src returns null.
     */
    public void setAudio_src(String audio_src) {
        this.audio_src = audio_src;
    }

    public void setAuthor_info(AuthorInfo author_info) {
        this.author_info = author_info;
    }

    public void setBuy_notes(String buy_notes) {
        this.buy_notes = buy_notes;
    }

    public void setCan_download(boolean can_download) {
        this.can_download = can_download;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setComposed_price_type(int composed_price_type) {
        this.composed_price_type = composed_price_type;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDetail_banner_url(String detail_banner_url) {
        this.detail_banner_url = detail_banner_url;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public void setEstimated_track_count(int estimated_track_count) {
        this.estimated_track_count = estimated_track_count;
    }

    public void setExpected_revenue(String expected_revenue) {
        this.expected_revenue = expected_revenue;
    }

    public void setFree_track_count(int free_track_count) {
        this.free_track_count = free_track_count;
    }

    public void setFree_track_ids(String free_track_ids) {
        this.free_track_ids = free_track_ids;
    }

    public void setHas_sample(boolean has_sample) {
        this.has_sample = has_sample;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInclude_track_count(int include_track_count) {
        this.include_track_count = include_track_count;
    }

    public void setIs_bought(boolean is_bought) {
        this.is_bought = is_bought;
    }

    public void setIs_finished(int is_finished) {
        this.is_finished = is_finished;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public void setIs_paid(boolean is_paid) {
        this.is_paid = is_paid;
    }

    public void setIs_vipfree(boolean is_vipfree) {
        this.is_vipfree = is_vipfree;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLast_uptrack(LastUptrack last_uptrack) {
        this.last_uptrack = last_uptrack;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public void setPlay_times(long play_times) {
        this.play_times = play_times;
    }

    public void setPrice_type_info(List<PriceTypeInfo> price_type_info) {
        this.price_type_info = price_type_info;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public void setSale_intro(String sale_intro) {
        this.sale_intro = sale_intro;
    }

    public void setShare_count(long share_count) {
        this.share_count = share_count;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSpeaker_content(String speaker_content) {
        this.speaker_content = speaker_content;
    }

    public void setSpeaker_intro(String speaker_intro) {
        this.speaker_intro = speaker_intro;
    }

    public void setSpeaker_title(String speaker_title) {
        this.speaker_title = speaker_title;
    }

    public void setSubscribe_count(long subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getTracks.
     */
    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
    }

    public void setTracks_natural_ordered(boolean tracks_natural_ordered) {
        this.tracks_natural_ordered = tracks_natural_ordered;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void set__thirdid__(int __thirdid__) {
        this.__thirdid__ = __thirdid__;
    }

    public void set_id(Id _id) {
        this._id = _id;
    }

    /**
     * The album's author, as a nested static class that can be created on its own; it is
     * Serializable so it travels with the album.
     */
    @Keep
    public static class AuthorInfo implements Serializable {
        public boolean is_verified;
        public String nickname;
        public String profile;
        /**
         * The author's numeric id as an int, named as it stands; it is not tied to any other id
         * field in this class.
         */
        public int xmly_ann_id;

        public String getNickname() {
            return nickname;
        }

        public String getProfile() {
            return profile;
        }

        public int getXmly_ann_id() {
            return xmly_ann_id;
        }

        public boolean isIs_verified() {
            return is_verified;
        }

        public void setIs_verified(boolean is_verified) {
            this.is_verified = is_verified;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setXmly_ann_id(int xmly_ann_id) {
            this.xmly_ann_id = xmly_ann_id;
        }
    }

    /**
     * Wraps one string under the key $oid; $ is a legal Java identifier character, which gives the
     * accessors the names get$oid and set$oid.
     */
    @Keep
    public static class Id implements Serializable {
        public String $oid;

        public String get$oid() {
            return $oid;
        }

        public void set$oid(String $oid) {
            this.$oid = $oid;
        }
    }


    /**
     * The album's most recently updated track in summary form: its id, title, duration and two
     * timestamps, with no link to the entries in tracks.
     */
    @Keep
    public static class LastUptrack implements Serializable {
        public long created_at;
        /**
         * Duration is an int with no unit fixed by this class; Tracks.duration uses the same type.
         */
        public int duration;
        public int track_id;
        public String track_title;
        /**
         * A long like AlbumBean.updated_at, stored as received with no conversion.
         */
        public long updated_at;

        public long getCreated_at() {
            return created_at;
        }

        public int getDuration() {
            return duration;
        }

        public int getTrack_id() {
            return track_id;
        }

        public String getTrack_title() {
            return track_title;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setTrack_id(int track_id) {
            this.track_id = track_id;
        }

        public void setTrack_title(String track_title) {
            this.track_title = track_title;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }
    }

    /**
     * One price option for the album; an album can list several through price_type_info.
     */
    @Keep
    public static class PriceTypeInfo implements Serializable {

        /**
         * The price, discounted price and unit are all text, so comparing or adding prices needs
         * parsing outside this class.
         */
        public String discounted_price;
        public String price;
        /**
         * A numeric code stored as given; this class attaches no fixed meaning to its values.
         */
        public int price_type;
        public String price_unit;

        public String getDiscounted_price() {
            return discounted_price;
        }

        public String getPrice() {
            return price;
        }

        public int getPrice_type() {
            return price_type;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setDiscounted_price(String discounted_price) {
            this.discounted_price = discounted_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrice_type(int price_type) {
            this.price_type = price_type;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }
    }

    /**
     * One track of the album, with its own ids, counts, cover images, playback links and flags. It
     * nests an announcer, an id wrapper and a short album summary.
     */
    @Keep
    public static class Tracks implements Serializable {

        /**
         * The double-underscore fields keep their underscores in the accessor names, as in
         * get__cp_number__ and set__paid__.
         */
        public String __cp_number__;
        public String __globalid__;
        /**
         * An int rather than a boolean, unlike is_paid below, so both can be present on the same
         * track with separate values.
         */
        public int __paid__;
        public int __pthirdid__;
        public String __rid__;
        public int __thirdid__;
        /**
         * Same one-string $oid shape as AlbumBean.Id, but a separate type, so the two cannot be
         * assigned to each other.
         */
        public IdX _id;
        public String albumDocId;
        public Announcer announcer;
        public int category_id;
        public int comment_count;
        public boolean contain_video;
        public String cover_url_large;
        public String cover_url_middle;
        public String cover_url_small;
        public long created_at;
        public String docid;
        public int duration;
        public int ec_3rd_id;
        public long favorite_count;
        public boolean has_sample;
        /**
         * A long, so it holds wider values than AlbumBean.id and LastUptrack.track_id, which are
         * ints.
         */
        public long id;
        public boolean is_bought;
        public boolean is_free;
        public boolean is_paid;
        public boolean is_trailer;
        public String kind;
        public int order_num;
        /**
         * Each play_size_ field pairs with the play_url_ field of the same suffix, for example
         * play_size_64 with play_url_64; sizes are ints, so one value tops out at 2,147,483,647.
         */
        public int play_size_24_m4a;
        public int play_size_32;
        public int play_size_64;
        public int play_size_64_m4a;
        public int play_size_amr;
        public long play_times;
        public String play_url_24_m4a;
        public String play_url_32;
        public String play_url_64;
        public String play_url_64_m4a;
        public String play_url_amr;
        public boolean removed;
        public int sample_duration;
        public int source;
        /**
         * The short album record attached to this track, separate from the enclosing AlbumBean
         * object; it is null until assigned.
         */
        public SubordinatedAlbum subordinated_album;
        public String track_intro;
        public String track_tags;
        public String track_title;
        public long updated_at;
        /**
         * The fake-prefixed fields are plain stored values like the rest, and no method here
         * derives or updates them from other fields.
         */
        public boolean fakeAlbumIsLike;
        public boolean fakeAlbumIsPaid;
        public boolean fakeRemoved;
        /**
         * The getter and setter keep the spelling of this field name exactly, as
         * getFakeXimaLocalSubscribieCount.
         */
        public long fakeXimaLocalSubscribieCount;

        public String getAlbumDocId() {
            return albumDocId;
        }

        public Announcer getAnnouncer() {
            return announcer;
        }

        /**
         * Reads the audio_src field declared further down in this class, which starts as null
         * rather than "" as on AlbumBean.
         */
        public String getAudio_src() {
            return audio_src;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getCover_url_large() {
            return cover_url_large;
        }

        public String getCover_url_middle() {
            return cover_url_middle;
        }

        public String getCover_url_small() {
            return cover_url_small;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getDocid() {
            return docid;
        }

        public int getDuration() {
            return duration;
        }

        public int getEc_3rd_id() {
            return ec_3rd_id;
        }

        public long getFakeXimaLocalSubscribieCount() {
            return fakeXimaLocalSubscribieCount;
        }

        public long getFavorite_count() {
            return favorite_count;
        }

        public long getId() {
            return id;
        }

        public String getKind() {
            return kind;
        }

        public int getOrder_num() {
            return order_num;
        }

        public int getPlay_size_24_m4a() {
            return play_size_24_m4a;
        }

        public int getPlay_size_32() {
            return play_size_32;
        }

        public int getPlay_size_64() {
            return play_size_64;
        }

        public int getPlay_size_64_m4a() {
            return play_size_64_m4a;
        }

        public int getPlay_size_amr() {
            return play_size_amr;
        }

        public long getPlay_times() {
            return play_times;
        }

        public String getPlay_url_24_m4a() {
            return play_url_24_m4a;
        }

        public String getPlay_url_32() {
            return play_url_32;
        }

        public String getPlay_url_64() {
            return play_url_64;
        }

        public String getPlay_url_64_m4a() {
            return play_url_64_m4a;
        }

        public String getPlay_url_amr() {
            return play_url_amr;
        }

        public int getSample_duration() {
            return sample_duration;
        }

        /**
         * source here is an int, while AlbumBean.source is a String that starts as "".
         */
        public int getSource() {
            return source;
        }

        public SubordinatedAlbum getSubordinated_album() {
            return subordinated_album;
        }

        public String getTrack_intro() {
            return track_intro;
        }

        public String getTrack_tags() {
            return track_tags;
        }

        public String getTrack_title() {
            return track_title;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public String get__cp_number__() {
            return __cp_number__;
        }

        public String get__globalid__() {
            return __globalid__;
        }

        public int get__paid__() {
            return __paid__;
        }

        public int get__pthirdid__() {
            return __pthirdid__;
        }

        public String get__rid__() {
            return __rid__;
        }

        public int get__thirdid__() {
            return __thirdid__;
        }

        public IdX get_id() {
            return _id;
        }

        public boolean isContain_video() {
            return contain_video;
        }

        public boolean isFakeAlbumIsLike() {
            return fakeAlbumIsLike;
        }

        public boolean isFakeAlbumIsPaid() {
            return fakeAlbumIsPaid;
        }

        public boolean isFakeRemoved() {
            return fakeRemoved;
        }

        public boolean isHas_sample() {
            return has_sample;
        }

        public boolean isIs_bought() {
            return is_bought;
        }

        public boolean isIs_free() {
            return is_free;
        }

        public boolean isIs_paid() {
            return is_paid;
        }

        public boolean isIs_trailer() {
            return is_trailer;
        }

        public boolean isRemoved() {
            return removed;
        }

        public void setAlbumDocId(String albumDocId) {
            this.albumDocId = albumDocId;
        }

        public void setAnnouncer(Announcer announcer) {
            this.announcer = announcer;
        }

        /**
         * Writes this track's own audio_src, not the album's, since the two classes each declare a
         * separate field.
         */
        public void setAudio_src(String audio_src) {
            this.audio_src = audio_src;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setContain_video(boolean contain_video) {
            this.contain_video = contain_video;
        }

        public void setCover_url_large(String cover_url_large) {
            this.cover_url_large = cover_url_large;
        }

        public void setCover_url_middle(String cover_url_middle) {
            this.cover_url_middle = cover_url_middle;
        }

        public void setCover_url_small(String cover_url_small) {
            this.cover_url_small = cover_url_small;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEc_3rd_id(int ec_3rd_id) {
            this.ec_3rd_id = ec_3rd_id;
        }

        public void setFakeAlbumIsLike(boolean fakeAlbumIsLike) {
            this.fakeAlbumIsLike = fakeAlbumIsLike;
        }

        public void setFakeAlbumIsPaid(boolean fakeAlbumIsPaid) {
            this.fakeAlbumIsPaid = fakeAlbumIsPaid;
        }

        public void setFakeRemoved(boolean fakeRemoved) {
            this.fakeRemoved = fakeRemoved;
        }

        public void setFakeXimaLocalSubscribieCount(long fakeXimaLocalSubscribieCount) {
            this.fakeXimaLocalSubscribieCount = fakeXimaLocalSubscribieCount;
        }

        public void setFavorite_count(long favorite_count) {
            this.favorite_count = favorite_count;
        }

        public void setHas_sample(boolean has_sample) {
            this.has_sample = has_sample;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIs_bought(boolean is_bought) {
            this.is_bought = is_bought;
        }

        public void setIs_free(boolean is_free) {
            this.is_free = is_free;
        }

        public void setIs_paid(boolean is_paid) {
            this.is_paid = is_paid;
        }

        public void setIs_trailer(boolean is_trailer) {
            this.is_trailer = is_trailer;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public void setPlay_size_24_m4a(int play_size_24_m4a) {
            this.play_size_24_m4a = play_size_24_m4a;
        }

        public void setPlay_size_32(int play_size_32) {
            this.play_size_32 = play_size_32;
        }

        public void setPlay_size_64(int play_size_64) {
            this.play_size_64 = play_size_64;
        }

        public void setPlay_size_64_m4a(int play_size_64_m4a) {
            this.play_size_64_m4a = play_size_64_m4a;
        }

        public void setPlay_size_amr(int play_size_amr) {
            this.play_size_amr = play_size_amr;
        }

        public void setPlay_times(long play_times) {
            this.play_times = play_times;
        }

        public void setPlay_url_24_m4a(String play_url_24_m4a) {
            this.play_url_24_m4a = play_url_24_m4a;
        }

        public void setPlay_url_32(String play_url_32) {
            this.play_url_32 = play_url_32;
        }

        public void setPlay_url_64(String play_url_64) {
            this.play_url_64 = play_url_64;
        }

        public void setPlay_url_64_m4a(String play_url_64_m4a) {
            this.play_url_64_m4a = play_url_64_m4a;
        }

        public void setPlay_url_amr(String play_url_amr) {
            this.play_url_amr = play_url_amr;
        }

        public void setRemoved(boolean removed) {
            this.removed = removed;
        }

        public void setSample_duration(int sample_duration) {
            this.sample_duration = sample_duration;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setSubordinated_album(SubordinatedAlbum subordinated_album) {
            this.subordinated_album = subordinated_album;
        }

        public void setTrack_intro(String track_intro) {
            this.track_intro = track_intro;
        }

        public void setTrack_tags(String track_tags) {
            this.track_tags = track_tags;
        }

        public void setTrack_title(String track_title) {
            this.track_title = track_title;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public void set__cp_number__(String __cp_number__) {
            this.__cp_number__ = __cp_number__;
        }

        public void set__globalid__(String __globalid__) {
            this.__globalid__ = __globalid__;
        }

        public void set__paid__(int __paid__) {
            this.__paid__ = __paid__;
        }

        public void set__pthirdid__(int __pthirdid__) {
            this.__pthirdid__ = __pthirdid__;
        }

        public void set__rid__(String __rid__) {
            this.__rid__ = __rid__;
        }

        public void set__thirdid__(int __thirdid__) {
            this.__thirdid__ = __thirdid__;
        }

        public void set_id(IdX _id) {
            this._id = _id;
        }

        /**
         * Declared after the accessors, which Java allows; the explicit null differs from the ""
         * default used by AlbumBean and SubordinatedAlbum.
         */
        public String audio_src = null;

        /**
         * Holds the track's $oid string; it matches AlbumBean.Id field for field but is kept as
         * its own type.
         */
        @Keep
        public static class IdX implements Serializable {
            public String $oid;

            public String get$oid() {
                return $oid;
            }

            public void set$oid(String $oid) {
                this.$oid = $oid;
            }
        }
        /**
         * The person credited on a track, with an avatar link, numeric id, verification flag, kind
         * and nickname.
         */
        @Keep
        public static class Announcer implements Serializable {
            public String avatar_url;
            /**
             * An int id, like AlbumBean.id, stored as received.
             */
            public int id;
            public boolean is_verified;
            public String kind;
            public String nickname;

            public String getAvatar_url() {
                return avatar_url;
            }

            public int getId() {
                return id;
            }

            public String getKind() {
                return kind;
            }

            public String getNickname() {
                return nickname;
            }

            public boolean isIs_verified() {
                return is_verified;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_verified(boolean is_verified) {
                this.is_verified = is_verified;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
        /**
         * A compact album record carried inside each track, with a title, cover links, an int id
         * and its own audio_src.
         */
        @Keep
        public static class SubordinatedAlbum implements Serializable {
            public String album_title;
            public String cover_url_large;
            public String cover_url_middle;
            public String cover_url_small;
            public int id;
            /**
             * Starts as "" like AlbumBean.audio_src, unlike the null default on the enclosing
             * Tracks.
             */
            public String audio_src = "";

            public String getAlbum_title() {
                return album_title;
            }

            public String getAudio_src() {
                return audio_src;
            }

            public String getCover_url_large() {
                return cover_url_large;
            }

            public String getCover_url_middle() {
                return cover_url_middle;
            }

            public String getCover_url_small() {
                return cover_url_small;
            }

            public int getId() {
                return id;
            }

            public void setAlbum_title(String album_title) {
                this.album_title = album_title;
            }

            public void setAudio_src(String audio_src) {
                this.audio_src = audio_src;
            }

            public void setCover_url_large(String cover_url_large) {
                this.cover_url_large = cover_url_large;
            }

            public void setCover_url_middle(String cover_url_middle) {
                this.cover_url_middle = cover_url_middle;
            }

            public void setCover_url_small(String cover_url_small) {
                this.cover_url_small = cover_url_small;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
