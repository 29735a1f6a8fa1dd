/*
 * Non-serializable dialog holder that pairs sender and receiver Users with an initially empty
 * DialogMessage list.
 */
package com.seltevo.yixinli.model;

import java.util.ArrayList;
import java.util.List;

public class DialogInfo 
{

	public String label;
	public String detail;
	public String extra;
	public String status;
	public String note;
	
	public User senderUser;
	public User receiverUser;
	public List<DialogMessage> messages = new ArrayList<DialogMessage>();
	
}
