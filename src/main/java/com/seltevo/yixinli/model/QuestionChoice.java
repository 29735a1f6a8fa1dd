/*
 * Selectable choice with an index and a score; Survey.setChoicesQuestionId fills questionId from
 * the owning survey's id.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class QuestionChoice implements Serializable{

	public String id;
	public String title;
	public String cover;
	public String value;
	public int index;
	public int score;
	
	public int qid;
	public int questionId;
	public int rid;
	
}
