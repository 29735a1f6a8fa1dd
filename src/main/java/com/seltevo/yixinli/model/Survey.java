/*
 * Survey question holding its QuestionChoice list; setChoicesQuestionId copies this id into each
 * choice.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Survey implements Serializable{

	public int id;
	public String title;
	public String subtitle;
	public String cover;
	public String content;
	public String value;
	public int index;
	
	public List<QuestionChoice> choice = new ArrayList<QuestionChoice>();
	
	public void setChoicesQuestionId()
	{
		// Call this after id is set: id 7 gives every choice questionId 7. The loop variable
		// shadows the list field.
		for (QuestionChoice choice : choice) {
			choice.questionId = this.id;
		}
	}
}
