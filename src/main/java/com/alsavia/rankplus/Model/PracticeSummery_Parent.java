package com.alsavia.rankplus.Model;

/** One top subject of a summary; the screens only pass the list on. */
public class PracticeSummery_Parent {
}
