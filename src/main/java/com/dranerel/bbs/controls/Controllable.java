/*
 * Lets a utility list its inputs and accept a controller per utility id.
 */
package com.dranerel.bbs.controls;

import com.badlogic.gdx.utils.Array;

public interface Controllable {
	
	public Array<InputDescriptor> getInputDescriptors();
	public void setController(int utilityId, Object controller);
	

}
