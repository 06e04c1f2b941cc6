package com.dranerel.bbs.controls;

/*
 * 
 * This is a handler class which describes an input button/axis
 * in order for us to be able to pass the input to the proper
 * Utility. 
 * 
 * Generally this class (or a descendant) will be declared
 * and maintained by the utility itself in order to provide
 * descriptions for the individual inputs.
 * 
 * 
 *
 */
public class InputDescriptor 
{
	/**
	 * The type codes skip 3. Compare type against these constants by value, not as a 0 to 3 range.
	 */
	public static final int CT_VOID 	= 0;
	public static final int CT_BUTTON 	= 1;
	public static final int CT_AXIS   	= 2;
	public static final int CT_OTHER  	= 4;
	
	public int ID; 		/* little to no use */
	public String title; /* to be specified e.g. "Throttle" */
	public String description; /* human readable description of the input */
	public int type; /* To specify what kind of input this is (CT_*) */
}
