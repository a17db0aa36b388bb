/* Stand-in for AndEngine (not served here): the surface view fills the space it is given, whatever
   its aspect ratio. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
