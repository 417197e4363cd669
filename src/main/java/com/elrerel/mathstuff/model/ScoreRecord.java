/*
 * Holds one score as seven public, mutable text fields with no logic. The counts and total are not
 * numbers, so any arithmetic needs them parsed first.
 */
package com.elrerel.mathstuff.model;

/**
 * One saved result as ScoreDao writes it to and reads it from score_detail; every value is the
 * text the results screen shows.
 */
public class ScoreRecord {
    public String name;
    public String operation;
    public String level;
    public String rightQuestions;
    public String wrongQuestions;
    public String skippedQuestions;
    public String totalScore;
}
