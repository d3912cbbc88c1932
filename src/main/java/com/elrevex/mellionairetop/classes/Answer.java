/*
 * Mutable holder pairing an answer string with two public int fields, textview and correct.
 */
package com.elrevex.mellionairetop.classes;

public class Answer
{
    public String text;
    public int textview;
    public int correct;
}
