/*
 * Controller subtype with only an empty constructor; it adds no state or behavior.
 */
package com.dranerel.bbs.controls;

public class PlayerController extends Controller 
{
	public PlayerController()
	{
	}
}
