/*
 * Builds a keyboard-driven buggy out of several Box2D bodies: the chassis (this entity) plus four
 * wheels, a hull and two mini-guns, each an anonymous Entity with its own fixture and sprite
 * state. The constructor uses m_body and its world as soon as super returns, then creates the
 * parts and joins them on. The front wheels pivot on angle-limited revolute joints linked by a
 * gear joint, and the rear wheels, hull and guns are welded. In preUpdate, UP/DOWN push the rear
 * wheels along their heading, LEFT/RIGHT twist the front wheels, and SPACE ramps the guns'
 * animation.
 */
package com.dranerel.bbs.game.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.GearJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.dranerel.bbs.graphics.SpriteState;

/**
 * The body built for this entity is the chassis; the constructor adds the other parts and every
 * joint around it.
 */
public class BuggyEntity extends Entity {
    
        /**
         * The two front wheels' revolute joints to the chassis, right first; they are kept so the
         * gear joint can couple them.
         */
        private RevoluteJoint rightWheelJoint, leftWheelJoint;

	/**
	 * Holds the group computed in setupFixtureDefinition for the chassis; the parts' fixture
	 * setups below copy it into their own filters.
	 */
	private short m_collisionGroup;

	/**
	 * Every part is created at the origin with zero rotation and a zero anchor; only the joints
	 * below relate it to the chassis. m_size sets the joint anchors and the hull and gun sizes, so
	 * changing the buggy's size moves all of them.
	 */
	public BuggyEntity(Vector2 position, float rotation, Vector2 size, Vector2 anchor) {
		super(position, rotation, size, anchor);
                
                // Set up all the textures and animations.
                Texture texChasis = new Texture(Gdx.files.internal("gfx/buggy/chasis.png"),true);
                // The chassis and tire textures are loaded with mipmaps (the true argument), which
                // the MipMapLinearLinear minification filter needs; the textures below are loaded
                // without them and so use plain Linear.
                texChasis.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
                Texture texWheel = new Texture(Gdx.files.internal("gfx/buggy/tire.png"),true);
                texWheel.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
                // Takes the top-left 320×16 pixels of the tire image and cuts them into 64×16
                // frames, giving a five-frame wheel animation at 0.05 s per frame.
                Animation animWheel = new Animation(0.05f, new TextureRegion(texWheel, 320, 16).split(64, 16)[0]);
                Texture texHull = new Texture(Gdx.files.internal("gfx/buggy/hull.png"));
                texHull.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                Texture texRockets = new Texture(Gdx.files.internal("gfx/buggy/rocketpod.png"));
                texRockets.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                Texture texMinigun = new Texture(Gdx.files.internal("gfx/buggy/minigun.png"));
                texMinigun.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                // Cuts the first row of 55×21 frames from the whole minigun image, so the frame
                // count follows the image width.
                Animation animMinigun = new Animation(0.1f, new TextureRegion(texMinigun).split(55, 21)[0]);
                // Looping keeps a spinning gun cycling instead of holding its last frame.
                animMinigun.setPlayMode(Animation.LOOP);
                
                // The buggy is made of several parts, each with its own SpriteState.
                // Here is where we construct them.
                SpriteState chasis = new SpriteState(new TextureRegion(texChasis));
                setSpriteState(chasis);
                
                SpriteState rlwState = new SpriteState(animWheel);
                SpriteState flwState = new SpriteState(rlwState);
                SpriteState rrwState = new SpriteState(flwState);
                SpriteState frwState = new SpriteState(rrwState);
                
                SpriteState hullState = new SpriteState(new TextureRegion(texHull));
                
                // The car is moved by providing two distinct forward and rotational force values.
                float driveForce = 500.0f;
                // The anonymous wheels below capture both locals: the rear wheels use driveForce
                // and the front wheels use steerTorque.
                float steerTorque = 500.0f;
                
                // The 1.5 side lies along the wheel's local x axis, the heading that preUpdate
                // pushes along and postUpdate measures speed against.
                Vector2 wheelSize = new Vector2(1.5f,0.5f);
                // Left Rear Wheel.
                Entity rlw = new Entity(new Vector2(0,0),0,wheelSize,new Vector2(0,0)){                    
                    @Override
                    protected void setupFixtureDefinition(FixtureDef fixtureDef){
                        PolygonShape shp = new PolygonShape();
                        // The box is centred on m_position, which is the origin for every wheel,
                        // so the joint anchors at local (0,0) below sit at the wheel's centre.
                        shp.setAsBox(m_size.x / 2, m_size.y / 2, m_position, 0);
                        // The box area is x·y, so mass = density·area = 10·4 = 40 at any size. A
                        // wheelSize of 1.5×0.5 gives a density of about 53.3 and a mass of 40. A
                        // zero width or height divides by zero.
                        fixtureDef.density = 10.0f / ((m_size.x / 4) * m_size.y);
                        fixtureDef.friction = 0.0f;
                        fixtureDef.restitution = 0.0f;
                        fixtureDef.shape = shp;
                        fixtureDef.isSensor = false;
                        fixtureDef.filter.groupIndex = m_collisionGroup;
                        
                        m_angularFriction = 0.3f;
                        m_impulseThreshold = 100.0f;
                        m_linearFriction = 0.3f;                        
                    }
                    @Override
                    protected void setupBodyDefinition(BodyDef bodyDef) {
                        bodyDef.type = BodyDef.BodyType.DynamicBody;
                    }                    
                    // Pushes along the wheel's own heading: with m_rotation = π/2 the force is (0,
                    // 500) and DOWN gives (0, −500). Holding UP and DOWN together cancels out.
                    // Only the two rear wheels drive, and since they are welded on they carry the
                    // chassis with them.
                    @Override
                    protected void preUpdate(float timeElapsed){
                        if(Gdx.input.isKeyPressed(Input.Keys.UP)){
                            float angle = m_rotation;
                            Vector2 dir = new Vector2((float)Math.cos(angle) * driveForce, (float)Math.sin(angle) * driveForce);
                            // The force acts over the next physics step, and the true argument
                            // wakes the body if it is asleep.
                            m_body.applyForceToCenter(dir,true);
                        }
                        if(Gdx.input.isKeyPressed(Input.Keys.DOWN)){
                            float angle = m_rotation;
                            Vector2 dir = new Vector2((float)Math.cos(angle) * -driveForce, (float)Math.sin(angle) * -driveForce);
                            m_body.applyForceToCenter(dir,true);
                        }
                    }
                    // The dot product projects the velocity onto the heading: heading 0 with
                    // velocity (3, 4) gives 3, a pure sideways slide gives 0, and rolling
                    // backwards gives a negative speed.
                    @Override
                    protected void postUpdate(float timeElapsed){
                        // This just animates the wheels depending on speed.
                        Vector2 direction = new Vector2((float)Math.cos(m_rotation),(float)Math.sin(m_rotation));
                        Vector2 velocity = m_body.getLinearVelocity();
                        float forward_speed = direction.dot(velocity);
                        m_currentState.setAnimationSpeed(forward_speed);                        
                    }
                };
                rlw.setSpriteState(rlwState);
                // Front Left Wheel ->
                Entity flw = new Entity(new Vector2(0,0),0,wheelSize,new Vector2(0,0)){
                    @Override
                    protected void setupFixtureDefinition(FixtureDef fixtureDef){
                        PolygonShape shp = new PolygonShape();
                        shp.setAsBox(m_size.x / 2, m_size.y / 2, m_position, 0);
                        fixtureDef.filter.groupIndex = m_collisionGroup;
                        
                        fixtureDef.density = 10.0f / ((m_size.x / 4) * m_size.y);
                        fixtureDef.friction = 0.0f;
                        fixtureDef.restitution = 0.0f;
                        fixtureDef.shape = shp;
                        fixtureDef.isSensor = false;   
                        
                        m_angularFriction = 0.3f;
                        m_impulseThreshold = 100.0f;
                        m_linearFriction = 0.3f;     
                    }
                    @Override
                    protected void setupBodyDefinition(BodyDef bodyDef) {
                        bodyDef.type = BodyDef.BodyType.DynamicBody;
                    }
                    // RIGHT applies a negative (clockwise) torque and LEFT a positive one, and
                    // both together cancel. The front wheels get no drive force, so they only roll
                    // as the chassis pulls them, and the revolute joint limits the turn.
                    @Override
                    protected void preUpdate(float timeElapsed){
                        if(Gdx.input.isKeyPressed(Input.Keys.RIGHT)){
                            m_body.applyTorque(-steerTorque,true);
                        }
                        if(Gdx.input.isKeyPressed(Input.Keys.LEFT)){
                            m_body.applyTorque(steerTorque,true);
                        }
                    }   
                    @Override
                    protected void postUpdate(float timeElapsed){                        
                        Vector2 direction = new Vector2((float)Math.cos(m_rotation),(float)Math.sin(m_rotation));
                        Vector2 velocity = m_body.getLinearVelocity();
                        float forward_speed = direction.dot(velocity);
                        m_currentState.setAnimationSpeed(forward_speed);
                    }
                };
                flw.setSpriteState(flwState);
                // Rear Right Wheel.
                Entity rrw = new Entity(new Vector2(0,0),0,wheelSize,new Vector2(0,0)){
                    @Override
                    protected void setupFixtureDefinition(FixtureDef fixtureDef){
                        PolygonShape shp = new PolygonShape();
                        shp.setAsBox(m_size.x / 2, m_size.y / 2, m_position, 0);
                        fixtureDef.density = 10.0f / ((m_size.x / 4) * m_size.y);
                        fixtureDef.friction = 0.0f;
                        fixtureDef.restitution = 0.0f;
                        fixtureDef.shape = shp;
                        fixtureDef.isSensor = false;
                        fixtureDef.filter.groupIndex = m_collisionGroup;
                        m_angularFriction = 0.3f;
                        m_impulseThreshold = 100.0f;
                        m_linearFriction = 0.3f;     
                    }
                    @Override
                    protected void setupBodyDefinition(BodyDef bodyDef) {
                        bodyDef.type = BodyDef.BodyType.DynamicBody;
                    }
                    @Override
                    protected void preUpdate(float timeElapsed){
                        if(Gdx.input.isKeyPressed(Input.Keys.UP)){
                            float angle = m_rotation;
                            Vector2 dir = new Vector2((float)Math.cos(angle) * driveForce, (float)Math.sin(angle) * driveForce);
                            m_body.applyForceToCenter(dir,true);
                        }
                        if(Gdx.input.isKeyPressed(Input.Keys.DOWN)){
                            float angle = m_rotation;
                            Vector2 dir = new Vector2((float)Math.cos(angle) * -driveForce, (float)Math.sin(angle) * -driveForce);
                            m_body.applyForceToCenter(dir,true);
                        }
                    }
                    @Override
                    protected void postUpdate(float timeElapsed){
                        Vector2 direction = new Vector2((float)Math.cos(m_rotation),(float)Math.sin(m_rotation));
                        Vector2 velocity = m_body.getLinearVelocity();
                        float forward_speed = direction.dot(velocity);
                        m_currentState.setAnimationSpeed(forward_speed);
                    }
                };
                rrw.setSpriteState(rrwState);
                // Front Right Wheel.
                Entity frw = new Entity(new Vector2(0,0),0,wheelSize,new Vector2(0,0)){
                    @Override
                    protected void setupFixtureDefinition(FixtureDef fixtureDef){
                        PolygonShape shp = new PolygonShape();
                        shp.setAsBox(m_size.x / 2, m_size.y / 2, m_position, 0);
                        fixtureDef.density = 10.0f / ((m_size.x / 4) * m_size.y);
                        fixtureDef.friction = 0.0f;
                        fixtureDef.restitution = 0.0f;
                        fixtureDef.shape = shp;
                        fixtureDef.isSensor = false;
                        fixtureDef.filter.groupIndex = m_collisionGroup;
                        m_angularFriction = 0.3f;
                        m_impulseThreshold = 100.0f;
                        m_linearFriction = 0.3f;                             
                    }
                    @Override
                    protected void setupBodyDefinition(BodyDef bodyDef) {
                        bodyDef.type = BodyDef.BodyType.DynamicBody;
                    }
                    @Override
                    protected void preUpdate(float timeElapsed){
                        if(Gdx.input.isKeyPressed(Input.Keys.RIGHT)){
                            m_body.applyTorque(-steerTorque,true);
                        }
                        if(Gdx.input.isKeyPressed(Input.Keys.LEFT)){
                            m_body.applyTorque(steerTorque,true);
                        }
                    }  
                    @Override
                    protected void postUpdate(float timeElapsed){
                        Vector2 direction = new Vector2((float)Math.cos(m_rotation),(float)Math.sin(m_rotation));
                        Vector2 velocity = m_body.getLinearVelocity();
                        float forward_speed = direction.dot(velocity);
                        m_currentState.setAnimationSpeed(forward_speed);
                    }
                };
                frw.setSpriteState(frwState);
                
                // let's start with the front wheels.
                RevoluteJointDef rjd = new RevoluteJointDef();
                rjd.localAnchorA.set(0,0);
                // Anchor A is the wheel's centre. Anchor B on the chassis is 80% of the
                // half-length forward, at the −y edge: (0.4, −0.5) for the default 1×1 buggy.
                rjd.localAnchorB.set(((m_size.x/2)*0.8f),-m_size.y/2);
                rjd.bodyA = frw.m_body;
                rjd.bodyB = m_body;
                rjd.type = JointDef.JointType.RevoluteJoint;
                // Box2D joint limits are in radians, so ±45° becomes about ±0.785.
                rjd.lowerAngle = -45.0f * MathUtils.degreesToRadians;
                rjd.upperAngle = 45.0f * MathUtils.degreesToRadians;
                rjd.enableLimit = true;
                // createJoint returns a plain Joint, and the cast matches the revolute definition
                // passed in.
                rightWheelJoint=(RevoluteJoint)m_body.getWorld().createJoint(rjd);
                // rjd is reused, so anchor A (the wheel centre), body B (the chassis) and the type
                // carry over. Only the chassis anchor moves, to the +y edge: (0.4, 0.5) for 1×1.
                rjd.localAnchorB.set(((m_size.x/2)*0.8f),m_size.y/2);
                rjd.bodyA = flw.m_body;
                rjd.lowerAngle = -45.0f * MathUtils.degreesToRadians;
                rjd.upperAngle = 45.0f * MathUtils.degreesToRadians;
                rjd.enableLimit = true;
                leftWheelJoint=(RevoluteJoint)m_body.getWorld().createJoint(rjd);       
                GearJointDef steerJoint = new GearJointDef();
                steerJoint.bodyA = frw.m_body;
                steerJoint.bodyB = flw.m_body;
                steerJoint.joint1 = rightWheelJoint;
                steerJoint.joint2 = leftWheelJoint;
                // A Box2D gear joint keeps angle1 + ratio·angle2 constant, so with −1 both front
                // wheels turn by the same amount and torque on either one steers both.
                steerJoint.ratio = -1;
                steerJoint.type = JointDef.JointType.GearJoint;
                // This joint must come after both revolute joints because it references them.
                m_body.getWorld().createJoint(steerJoint);
                
                // Now the rear wheels.
                WeldJointDef wjd = new WeldJointDef();
                wjd.type = JointDef.JointType.WeldJoint;
                wjd.collideConnected = false;
                wjd.localAnchorB.set(0,0);
                wjd.bodyA = m_body;
                wjd.collideConnected = false;
                // The rear wheels are welded, so they never steer. Their chassis anchors sit 90%
                // of the half-length back at each side edge, (−0.45, ±0.5) for 1×1, on the wheel's
                // centre.
                wjd.localAnchorA.set(-((m_size.x/2)*0.9f),(m_size.y/2));
                wjd.bodyB = rlw.m_body;
                m_body.getWorld().createJoint(wjd);
                // Box2D reads the definition when createJoint is called, so reusing wjd here
                // leaves the first weld unchanged; only the side flips to −y and body B becomes
                // the right wheel.
                wjd.localAnchorA.set(-((m_size.x/2)*0.9f),-(m_size.y/2));
                wjd.bodyB = rrw.m_body;
                m_body.getWorld().createJoint(wjd);
                
                // Add children to list so they are updated and drawn too.
                m_children.add(rlw);
                m_children.add(rrw);
                m_children.add(frw);
                m_children.add(flw);
                rlw.m_parent=this;
                rrw.m_parent=this;
                frw.m_parent=this;
                flw.m_parent=this;
                
                // The hull is as large as the chassis, and under the same formula as the wheels
                // its mass is 40, against the chassis's 400.
                Entity hull = new Entity(new Vector2(),0,new Vector2(m_size),new Vector2()){
                    @Override
                    protected void setupFixtureDefinition(FixtureDef fixtureDef){
                        PolygonShape shp = new PolygonShape();
                        shp.setAsBox(m_size.x / 2, m_size.y / 2, m_position, 0);
                        fixtureDef.density = 10.0f / ((m_size.x / 4) * m_size.y);
                        fixtureDef.friction = 0.0f;
                        fixtureDef.restitution = 0.0f;
                        fixtureDef.shape = shp;
                        fixtureDef.isSensor = false;
                        fixtureDef.filter.groupIndex = m_collisionGroup;
                        m_angularFriction = 0.0f;
                        m_impulseThreshold = 0.0f;
                        m_linearFriction = 0.0f;                             
                    }
                    @Override
                    protected void setupBodyDefinition(BodyDef bodyDef) {
                        bodyDef.type = BodyDef.BodyType.DynamicBody;
                    }
                };
                // joint the body to the main chasis.                
                hull.setSpriteState(hullState);
                hull.m_parent=this;
                WeldJointDef hullJoint = new WeldJointDef();
                hullJoint.bodyA = m_body;
                hullJoint.bodyB = hull.m_body;
                // Both anchors are at the body origins, so the weld holds the hull exactly over
                // the chassis centre.
                hullJoint.localAnchorA.set(0,0);
                hullJoint.localAnchorB.set(0,0);
                hullJoint.type = JointDef.JointType.WeldJoint;
                m_body.getWorld().createJoint(hullJoint);
                m_children.add(hull);
                
                SpriteState LgunState = new SpriteState(animMinigun);
                SpriteState RgunState = new SpriteState(animMinigun);
                // Both guns play the same animation. Scale (1, −1) flips the left one vertically
                // so it mirrors the right gun across the chassis's long axis, and speed 0 makes
                // both start still.
                LgunState.setScale(1f,-1f);
                RgunState.setAnimationSpeed(0);
                LgunState.setAnimationSpeed(0);
                
                // Add some weaponry.
                Entity machineGunL = new Entity(new Vector2(),0,new Vector2(m_size).scl(0.25f),new Vector2()){
                    // timeElapsed is not used, so the spin-up and spin-down below are counted in
                    // updates, not seconds.
                    @Override
                    protected void preUpdate(float timeElapsed){
                                float animSpd = m_currentState.getAnimationSpeed();                                
                                if(Gdx.input.isKeyPressed(Input.Keys.SPACE)){
                                    // Holding SPACE roughly doubles the speed each update: 0 →
                                    // 1e-6 → 3e-6 → 7e-6, that is (2ⁿ−1)·1e-6 after n updates. It
                                    // first reaches 1 at n = 20 and is clamped there. The 1e-6
                                    // seed is what moves it off 0, since doubling 0 stays 0.
                                    animSpd = (1e-06f+animSpd)+animSpd;
                                    if (animSpd < 1f) m_currentState.setAnimationSpeed(animSpd);
                                    else m_currentState.setAnimationSpeed(1f);
                                } else {
                                    // Releasing SPACE mirrors the ramp with 2s − 1.000001: from 1
                                    // the speed drops by 1e-6, 3e-6, 7e-6 … and reaches 0 after 20
                                    // updates. Below about 0.5, a single update goes negative and
                                    // is clamped, so 0.4 → −0.2 → 0.
                                    animSpd = -(1.000001f-animSpd)+animSpd;
                                    if (animSpd > 0f) m_currentState.setAnimationSpeed(animSpd);
                                    else m_currentState.setAnimationSpeed(0f);
                                }
                    }
                    @Override
                    protected void setupFixtureDefinition(FixtureDef fixtureDef){
                        PolygonShape shp = new PolygonShape();
                        shp.setAsBox(m_size.x / 2, m_size.y / 2, m_position, 0);
                        fixtureDef.density = 10.0f / ((m_size.x / 4) * m_size.y);
                        fixtureDef.friction = 0.0f;
                        fixtureDef.restitution = 0.0f;
                        fixtureDef.shape = shp;
                        fixtureDef.isSensor = false;
                        fixtureDef.filter.groupIndex = m_collisionGroup;
                        m_angularFriction = 0.0f;
                        m_impulseThreshold = 0.0f;
                        m_linearFriction = 0.0f;                             
                    }
                };        
                machineGunL.setSpriteState(LgunState);
                // This gun uses the same ramp on the same SPACE key, so from rest both guns pass
                // through the same speeds.
                Entity machineGunR = new Entity(new Vector2(),0,new Vector2(m_size).scl(0.25f),new Vector2()){
                    @Override
                    protected void preUpdate(float timeElapsed){
                                float animSpd = m_currentState.getAnimationSpeed();
                                if(Gdx.input.isKeyPressed(Input.Keys.SPACE)){
                                    animSpd = (1e-06f+animSpd)+animSpd;
                                    if (animSpd < 1f) m_currentState.setAnimationSpeed(animSpd);
                                    else m_currentState.setAnimationSpeed(1f);
                                } else {
                                    animSpd = -(1.000001f-animSpd)+animSpd;
                                    if (animSpd > 0f) m_currentState.setAnimationSpeed(animSpd);
                                    else m_currentState.setAnimationSpeed(0f);
                                }
                    }                    
                    @Override
                    protected void setupBodyDefinition(BodyDef bodyDef) {
                        bodyDef.type = BodyDef.BodyType.DynamicBody;
                    }
                    @Override
                    protected void setupFixtureDefinition(FixtureDef fixtureDef){
                        PolygonShape shp = new PolygonShape();
                        shp.setAsBox(m_size.x / 2, m_size.y / 2, m_position, 0);
                        fixtureDef.density = 10.0f / ((m_size.x / 4) * m_size.y);
                        fixtureDef.friction = 0.0f;
                        fixtureDef.restitution = 0.0f;
                        fixtureDef.shape = shp;
                        fixtureDef.isSensor = false;
                        fixtureDef.filter.groupIndex = m_collisionGroup;
                        m_angularFriction = 0.0f;
                        m_impulseThreshold = 0.0f;
                        m_linearFriction = 0.0f;                             
                    }                    
                };
                machineGunR.setSpriteState(RgunState);
                
                WeldJointDef rightWpn = new WeldJointDef();
                rightWpn.bodyA = m_body;
                rightWpn.bodyB = machineGunR.m_body;                
                // These offsets are fixed and not scaled by m_size. The right gun sits at y =
                // −0.5, the −y edge of the default 1×1 chassis, and the left gun at +0.5.
                Vector2 lockPointR = new Vector2(0,-0.5f);
                rightWpn.localAnchorA.set(lockPointR);
                rightWpn.localAnchorB.set(0,0);
                rightWpn.type = JointDef.JointType.WeldJoint;
                m_body.getWorld().createJoint(rightWpn);
                
                WeldJointDef leftWpn = new WeldJointDef();
                leftWpn.bodyA = m_body;
                leftWpn.bodyB = machineGunL.m_body;
                Vector2 lockPointL = new Vector2(0,0.5f);
                leftWpn.localAnchorA.set(lockPointL);
                leftWpn.localAnchorB.set(0,0);
                leftWpn.type = JointDef.JointType.WeldJoint;
                m_body.getWorld().createJoint(leftWpn);
                
                m_children.add(machineGunR);
                m_children.add(machineGunL);
	}

	/**
	 * Makes a unit-size buggy at the origin, unrotated, with a zero anchor.
	 */
	public BuggyEntity() {
		this(new Vector2(0, 0), 0, new Vector2(1, 1), new Vector2(0, 0));
	}

	@Override
	protected void setupBodyDefinition(BodyDef bodyDef) {
            // The chassis is dynamic so the joined wheels' forces and torques can move it.
            bodyDef.type = BodyDef.BodyType.DynamicBody;
	}

	@Override
	protected void setupFixtureDefinition(FixtureDef fixtureDef) {
            PolygonShape shp = new PolygonShape();
            // Unlike the parts, this box has no offset and is centred on the body origin.
            shp.setAsBox(m_size.x / 2, m_size.y / 2);
            // Every part's fixture copies this value into filter.groupIndex, so the chassis, hull,
            // wheels and guns share one group. In Box2D, fixtures sharing a negative index never
            // collide with each other, and fixtures sharing a positive index always do. The child
            // entities below read it when they are built, so it must be set before they are
            // constructed. The low 15 bits of the hash give a group from -1 to -32768, negative
            // whatever the hash.
            m_collisionGroup = (short) -(1 + (this.hashCode() & Short.MAX_VALUE));
            fixtureDef.filter.groupIndex = m_collisionGroup;
            // The numerator is ten times the parts' value, so mass = 400/(x·y)·(x·y) = 400 at any
            // size, ten times each wheel's 40.
            fixtureDef.density = 100.0f / ((m_size.x / 4) * m_size.y);
            fixtureDef.friction = 0.0f;
            fixtureDef.restitution = 0.0f;
            fixtureDef.shape = shp;
            fixtureDef.isSensor = false;       
            
            m_angularFriction = 0.0f;
            m_impulseThreshold = 0.0f;
            m_linearFriction = 0.0f;
	}

}
