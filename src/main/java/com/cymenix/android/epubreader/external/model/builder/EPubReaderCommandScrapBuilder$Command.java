/*
 * Lists three command kinds, SET, ADD and REMOVE, with no attached data.
 */
package com.cymenix.android.epubreader.external.model.builder;

public enum EPubReaderCommandScrapBuilder$Command {

    SET,

    ADD,

    REMOVE
}
