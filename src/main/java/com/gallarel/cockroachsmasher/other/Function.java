/*
 * Generates a movement path one point at a time. Each getNextPoint call takes the current point
 * and a step, and derives the next point from the start point and random Arguments using a line,
 * sine, cosine, triangle or square pattern. The start point and Arguments are fixed on first use,
 * and the square pattern keeps its progress in fields. An instance should therefore follow one
 * path and be fed back the point it last returned.
 */
package com.gallarel.cockroachsmasher.other;

import java.util.Random;

public class Function {
	
	public enum Type {
		Line,
		Sin,
		Cos,
		Triangle,
		Square,
		Random
	}
	
	Type type;
	Random random = new Random();
	float next;
	Boolean switched = false, left = false, first = true;
	Point startP = null;
	Arguments args=null; 
	
	public Function(Type type)
	{
		if(type == Type.Random) {
			this.type = getRandomType();
		} else {
			this.type = type;
		}
		random.setSeed(System.currentTimeMillis());
	}
	
	public Function(Type type, float x, float y)
	{
		if(type == Type.Random) {
			this.type = getRandomType();
		} else {
			this.type = type;
		}
		random.setSeed(System.currentTimeMillis());
		startP = new Point(x, y);
		args = getArgs(this.type);
	}
	
	public Function(Function other) {
		type = other.type;
		args = other.args;
		
	}
	
	public Type getType() {
		return type;
	}

	Type getRandomType() {
		Type nextType = Type.Line;
		// Draws one of the five concrete patterns with equal chance, so Random never resolves to
		// itself.
		int typeNumber = random.nextInt(5);
		switch (typeNumber) {
		case 0:
			nextType = Type.Line;
			break;
		case 1:
			nextType = Type.Sin;
			break;
		case 2:
			nextType = Type.Cos;
			break;
		case 3:
			nextType = Type.Triangle;
			break;
		case 4:
			nextType = Type.Square;
			break;
		default: break;
		}
		return nextType;
	}
	
	// a1 - horizontal amplitude, a2 - vertical scale of the pattern
	Arguments getArgs(Type type) {
		Arguments arg=null;
			switch(type){
			case Line:
				// The line's target x lies anywhere across the camera width.
				arg = new Arguments(random.nextFloat()*Prefs.cameraWidth);
				break;
			case Sin:
				float A = random.nextFloat()*200+100;
				// The amplitude is bounded by the distance to the nearer screen edge: width 800
				// and start x 200 give a1 below 200.
				if((Prefs.cameraWidth - startP.x) > startP.x) {
					arg = new Arguments(random.nextFloat()*startP.x, A);
				} else {
					arg = new Arguments(random.nextFloat() * (Prefs.cameraWidth - startP.x), A);
				}
				break;
			case Cos:
				float A1 = random.nextFloat()*200+100;
				if((Prefs.cameraWidth - startP.x) > startP.x) {
					arg = new Arguments(random.nextFloat()*startP.x, A1);
				} else {
					arg = new Arguments(random.nextFloat() * (Prefs.cameraWidth - startP.x), A1);
				}
				break;
			case Triangle:
				float A2 = random.nextFloat()*200+100;
				if((Prefs.cameraWidth - startP.x) > startP.x) {
					arg = new Arguments(startP.x*1.5f*random.nextFloat(), A2);
				} else {
					arg = new Arguments((Prefs.cameraWidth - startP.x)*1.5f*random.nextFloat(), A2);
				}
				break;
			case Square:
				float A4 = random.nextFloat()*300+100;
				// The square's sideways reach is at least 20 and runs up to the distance to the
				// nearer edge.
				if((Prefs.cameraWidth - startP.x) > startP.x) {
					arg = new Arguments(random.nextFloat()*(startP.x-20) + 20, A4);
				} else {
					arg = new Arguments(random.nextFloat() * (Prefs.cameraWidth - startP.x - 20) + 20, A4);
				}
				break;
			default: 
				break;	
			}
		return arg;
	}
	
	public Point getNextPoint(float step, Point actualP){
		float x = actualP.x;
		float y = actualP.y;
		if (startP == null)
			startP = new Point(x, y); 
		switch(type){
		case Line: 
			if(args == null)
				args = getArgs(Type.Line);
			y = y - step;
			// Interpolates linearly from the start x to a1 as y falls from the start y to zero:
			// start (400,1000), a1 600 and y 500 give x 500.
			x = startP.x + (startP.y - actualP.y) / startP.y  * (args.a1 - startP.x);
			break;
		case Sin: 
			if(args == null)
				args = getArgs(Type.Sin);
			y = y - step;
			x = startP.x + args.a1 * (float)Math.sin(Math.PI/args.a2 * actualP.y);
			break;
		case Cos:
			if(args == null)
				args = getArgs(Type.Cos);
			y = y - step;
			x = startP.x + args.a1 * (float)Math.cos(Math.PI/args.a2 * actualP.y);
			break;
		case Triangle:
			if(args == null)
				args = getArgs(Type.Triangle);
			y = y - step;
			// asin(sin) folds the sine into a triangle wave, scaled to swing between -a1 and +a1
			// with period a2 in y.
			x = startP.x + (float)(2 * args.a1 / Math.PI * Math.asin(Math.sin(2*Math.PI/args.a2 * y)));
			break;
		case Square:
			if(args == null)
				args = getArgs(Type.Square);
			// The first call sets the depth of the first descent, a2 below the current y.
			if(first) {
				next = y - args.a2;
				first = false;
			}
			if(y > next && switched == false){
					y = y - step;
			} else if (switched == false){
				// Reaching the target depth turns sideways; turns alternate, starting to the left.
				switched = true;
				if(left)
					left = false;
				else
					left = true;
			}
			if(switched && left && x > (startP.x - args.a1)) {
				x = x - step;
			} else if(switched && left == false && x < (startP.x + args.a1)) {
				x = x + step;
			} else if(switched && left && x <= (startP.x - args.a1)){
				// Reaching the side limit schedules the next descent a2 lower; this call returns
				// the point unmoved.
				next = y - args.a2;
				switched = false;
			} else if(switched && left == false && x >= (startP.x + args.a1)) { 
				next = y - args.a2;
				switched = false;
			}
			break;
		default: 
			break;
		}
		return new Point(x, y);
	}
}
