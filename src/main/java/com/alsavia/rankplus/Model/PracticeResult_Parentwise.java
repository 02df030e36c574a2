package com.alsavia.rankplus.Model;

/** One row of a summary's subject-wise list; the screens only pass the list on. */
public class PracticeResult_Parentwise {
}
