package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * Serializable holder of album details, namely people lists, languages, country, year, last update
 * and show time. LongVideoCard builds it from its "video_album_meta" JSON object through
 * JsonUtils.fromJsonObject. The getters and setters pass values straight through with no checks or
 * copies. An array returned by a getter is the stored array itself, so changing it changes this
 * object.
 */
public class LongVideoAlbumMeta implements Serializable{
    /**
     * Fields that are never filled keep Java defaults: null for strings and arrays, and 0 for
     * year. Readers should check for these before use.
     */
    public String[] voices;
    public String[] directors;
    public String[] language;
    public String[] host;
    public String country;
    public String last_update;
    /**
     * This is a plain int, so a missing year cannot be told apart from a year of 0.
     */
    public int year;
    public String show_time;
    public String[] actors;
    public String[] guests;

    public String[] getActors() {
        return actors;
    }

    public String getCountry() {
        return country;
    }

    public String[] getDirectors() {
        return directors;
    }

    public String[] getGuests() {
        return guests;
    }

    public String[] getHost() {
        return host;
    }

    public String[] getLanguage() {
        return language;
    }

    public String getLast_update() {
        return last_update;
    }

    public String getShow_time() {
        return show_time;
    }

    public String[] getVoices() {
        return voices;
    }

    public int getYear() {
        return year;
    }

    public void setActors(String[] actors) {
        this.actors = actors;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDirectors(String[] directors) {
        this.directors = directors;
    }

    public void setGuests(String[] guests) {
        this.guests = guests;
    }

    public void setHost(String[] host) {
        this.host = host;
    }

    public void setLanguage(String[] language) {
        this.language = language;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public void setVoices(String[] voices) {
        this.voices = voices;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
