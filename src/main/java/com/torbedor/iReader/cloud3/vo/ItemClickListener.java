package com.torbedor.iReader.cloud3.vo;

/**
 * Hears a click on one item of a cloud list (CloudBookAdapter2 hands the clicked row's view to
 * the cloud screen's CloudBookClickListener).
 */
public interface ItemClickListener<T> {

    void onItemClick(T item);
}
