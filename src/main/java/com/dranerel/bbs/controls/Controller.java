package com.dranerel.bbs.controls;

/*
 * 
 * The base Controller class.
 *
 */
public class Controller 
{
}
