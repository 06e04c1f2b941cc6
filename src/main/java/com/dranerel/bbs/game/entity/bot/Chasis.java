package com.dranerel.bbs.game.entity.bot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.dranerel.bbs.game.entity.Entity;
import com.dranerel.bbs.graphics.SpriteState;

import java.util.Vector;

/**
 * A chassis can be built from a text description; the example at the end of the String constructor
 * shows the format.
 */
public class Chasis extends Entity {
	public static enum HullSize { SMALL, MEDIUM, LARGE };
	
	
	protected HullSize m_hullSize;			//Part of the .chs script file
	protected Vector<Vector2> m_internalPositions;	//Part of .chs script file
	protected Vector<Vector2> m_wheelPositions;		//Part of .chs script file
	
	
//	PS.
//	It would be an awesome idea to have the Chasis
//	include wheels as Equipment objects, since it
//	would make the classes for wheels, turrets, tracks
//	necessary, and would alleviate the actual Chasis
//	class from having to deal with all those 'under the hood'
//	things. We would also be able to create different classes of
//	wheels, enumerate them and have them get the same benefits as
//	an Equipment object. Plus, it would make scripting for an Entity
//	even more effective
	
	public Chasis() {
		System.out.println("Chasis() "+Integer.toString( hashCode(), 16 ));
		m_hullSize = HullSize.SMALL;
		m_internalPositions = new Vector<Vector2>(0);
		m_wheelPositions = new Vector<Vector2>(0);
	}
	public Chasis( Vector2 position, float rotation, Vector2 size, Vector2 anchor ){
		super(position, rotation, size, anchor);	//Ignore their initialisation; we assume #textures provide A LOT more information than just its initializer.
		System.out.println("Chasis(...) "+Integer.toString( hashCode(), 16 ));
		m_hullSize = HullSize.SMALL;
		m_internalPositions = new Vector<Vector2>(0);
		m_wheelPositions = new Vector<Vector2>(0);
	}
	
	/**
	 * The superclass constructor runs first and makes a 1x1 body at the origin. Once every line is
	 * read, the body is built again from the "size" and "position" lines.
	 */
	public Chasis( String dataString ){
		System.out.println("Chasis(String) "+Integer.toString( hashCode(), 16 ));	//TODO: Rename to display name
		m_hullSize = HullSize.SMALL;
		m_internalPositions = new Vector<Vector2>(0);
		m_wheelPositions = new Vector<Vector2>(0);
		
		String[] lines = dataString.split("\n");		//Read line-by-line
		
		//Handle Human-friendly lines (ie. ones not beginning with a '#')
		boolean typeVerified = false;
		
		for (int i=0; i<lines.length; ++i ){
			// Trimming also strips a trailing carriage return from CRLF text.
			lines[i] = lines[i].trim();
			if ( !lines[i].isEmpty() && lines[i].charAt(0) != '#' ){ //Skip blank and commented lines
				
				String[] tokens = lines[i].split(" ");
				
				//Handle Data and case-specific dealings
				
				//Type detection and mis-reading posibility
				if (!typeVerified){
					
					// The first non-comment line must be "type chasis". A one-word first line
					// throws ArrayIndexOutOfBoundsException.
					if ( tokens[0].equals("type") && tokens[1].equals("chasis") ){
						typeVerified = true;
						continue;
					}
					//This should never happen, right? It must be one of the headers.. right?
					assert(false); 	//This isn't an actual means of handling things, just a proof of concept until I figure out
									//how to deal with failed instantiation in general (constructor isn't viable)
											
				}
				
				if ( tokens[0].equals("internals") ){
					// decode also accepts 0x hex and leading-zero octal, so "010" means 8.
					int positions = Integer.decode(tokens[1]);
					m_internalPositions.ensureCapacity(positions);
					// The next count lines are read as raw "x y" pairs. They are not trimmed, and
					// blank or '#' lines are not skipped there. Too few lines throws.
					for (int j=0; j<positions; ++j){
						++i;
						// The split is on single spaces, so two spaces yield an empty token and a
						// NumberFormatException.
						String[] coords = lines[i].split(" ");
						
						Vector2 position = new Vector2( Float.valueOf(coords[0]), Float.valueOf(coords[1]) );	//X and Y are interpreted in terms of the direction the Chasis faces (X+ = forward)
						m_internalPositions.add(position);
					}
					continue;	//Because of above scoping and i var
				}
				if ( tokens[0].equals("wheels") ){
					int positions = Integer.decode(tokens[1]);
					m_wheelPositions.ensureCapacity(positions);
					for (int j=0; j<positions; ++j){
						++i;
						String[] coords = lines[i].split(" ");
						
						Vector2 position = new Vector2( Float.valueOf(coords[0]), Float.valueOf(coords[1]) );	//X and Y are interpreted in terms of the direction the Chasis faces (X+ = forward)
						m_wheelPositions.add(position);
					}
					continue;	//Because of above scoping and i var
				}
				// 0, 1 and 2 select a size, and any other value falls back to SMALL. Unknown
				// keywords are ignored.
				if ( tokens[0].equals("hullsize") ){
					
					int hullSize = Integer.decode(tokens[1]);
					switch( hullSize ){		//There probably is a cleaner way to do this TODO: investigate
					case 0:		m_hullSize = HullSize.SMALL;		break;
					case 1:		m_hullSize = HullSize.MEDIUM;		break;
					case 2:		m_hullSize = HullSize.LARGE;		break;
					default:	m_hullSize = HullSize.SMALL;
					}
					
				}
				
				
				
				else if ( tokens[0].equals("texture") ){
					
					// The sprite is sized from m_size now; a "size" line after "texture" resizes it.
					setSpriteState( new SpriteState( new TextureRegion( new Texture(Gdx.files.internal("gfx/"+tokens[1])) ) ) );
					
				}
				else if ( tokens[0].equals("size") ){
					
					float x = Float.valueOf(tokens[1]);
					float y = Float.valueOf(tokens[2]);
					
					m_size.set( x, y );
					if (m_currentState != null) setSpriteState(m_currentState);
					
				}
				else if ( tokens[0].equals("mass") ){
					
					// The value is discarded, but a non-numeric value still throws
					// NumberFormatException.
					@SuppressWarnings("UnusedAssignment")
                    float mass = Float.valueOf(tokens[1]);	//TODO: use m_mass
					
				}
				else if ( tokens[0].equals("health") ){
					
					@SuppressWarnings("UnusedAssignment")
                    float maxHealth = Float.valueOf(tokens[1]);	//TODO: use m_maxHealth
					
				}
				else if ( tokens[0].equals("position") ){
					
					float x = Float.valueOf(tokens[1]);
					float y = Float.valueOf(tokens[2]);
					
					// The body is moved there when it is built again below.
					m_position.set(x, y);	//This may backfire
				}
				
			}
		}
		createBody();
		
		/*	Example of the commands:
		type chasis
		texture file.png
		size w h
		mass 10.0
		hullsize 1
		health 250
		position 0 0
		internals 3
		0 0
		-1 -1
		1 -1
		wheels 4
		-2 -3
		2 -3
		-2 3
		2 3
		*/
	}

}
