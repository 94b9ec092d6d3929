/*
 * Pairs an index with a list of ideas. setIdeas adopts the given list itself when the current one
 * is null or empty, and otherwise appends its items to the current list.
 */
package com.torbedor.iReader.idea.bean;

import java.util.ArrayList;

public class IdeaGroup {
    public int index;
    public ArrayList<IdeaEntry> ideas;

    public IdeaGroup() {
        this.ideas = new ArrayList<IdeaEntry>();
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public ArrayList<IdeaEntry> getIdeas() {
        return ideas;
    }


    public int getIndex() {
        return index;
    }


    public void setIdeas(ArrayList<IdeaEntry> argIdeas) {
        if (ideas == null || ideas.size() == 0) {
            ideas = argIdeas;
        } else {
            ideas.addAll(argIdeas);
        }
    }

}
