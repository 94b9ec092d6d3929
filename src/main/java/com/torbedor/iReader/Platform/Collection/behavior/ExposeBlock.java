package com.torbedor.iReader.Platform.Collection.behavior;

/**
 * One block of a page that was shown to the user (for show events): its type, id, name, position
 * and state.
 */
public class ExposeBlock {

    public String type;
    public String id;
    public String name;
    public String pos;
    public String status;
}
