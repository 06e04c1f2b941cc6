/*
 * Integer statistic that starts at 0 within a 0 to 100 range.
 */
package com.dranerel.bbs.game;

public class IntStat extends Statistic<Integer> 
{
	public IntStat()
	{
		this.min = 0;
		this.max = 100;
		
		this.val = 0;
		
		this.ID = "Default Integer Statistic";
	}
}
