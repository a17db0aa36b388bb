/* Stand-in for AndEngine (not served here): moves an entity along a path of points. Each leg gets
   a share of the duration in proportion to its length, and the ease function shapes the motion
   within each leg. The listener hears the path start, each waypoint start and finish, and the end. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends EntityModifier {

    private final Path mPath;
    private final IPathModifierListener mPathModifierListener;
    private final IEaseFunction mEaseFunction;
    private int mCurrentLeg = -1;

    public PathModifier(float pDuration, Path pPath, IPathModifierListener pPathModifierListener,
            IEaseFunction pEaseFunction) {
        super(pDuration, null);
        mPath = pPath;
        mPathModifierListener = pPathModifierListener;
        mEaseFunction = pEaseFunction;
    }

    @Override
    protected void onSetInitialValue(IEntity pItem) {
        pItem.setPosition(mPath.mXs[0], mPath.mYs[0]);
    }

    @Override
    protected void onModifierStarted(IEntity pItem) {
        super.onModifierStarted(pItem);
        if (mPathModifierListener != null) {
            mPathModifierListener.onPathStarted(this, pItem);
        }
    }

    @Override
    protected void onModifierFinished(IEntity pItem) {
        super.onModifierFinished(pItem);
        if (mPathModifierListener != null) {
            mPathModifierListener.onPathFinished(this, pItem);
        }
    }

    @Override
    protected void onSetValue(IEntity pItem, float pSecondsElapsed) {
        int legs = mPath.mCount - 1;
        // A path of fewer than two points is accepted in this stub and just stays where
        // onSetInitialValue put it, unlike AndEngine, whose PathModifier constructor throws
        // IllegalArgumentException when the path has fewer than two waypoints.
        if (legs < 1) {
            return;
        }
        float total = mPath.getLength();
        float legStart = 0;
        int leg = 0;
        float legDuration = 0;
        for (; leg < legs; leg++) {
            legDuration = total > 0 ? mDuration * mPath.getLegLength(leg) / total : mDuration / legs;
            if (pSecondsElapsed < legStart + legDuration || leg == legs - 1) {
                break;
            }
            legStart += legDuration;
        }
        while (mCurrentLeg < leg) {
            if (mCurrentLeg >= 0 && mPathModifierListener != null) {
                mPathModifierListener.onPathWaypointFinished(this, pItem, mCurrentLeg);
            }
            mCurrentLeg++;
            if (mPathModifierListener != null) {
                mPathModifierListener.onPathWaypointStarted(this, pItem, mCurrentLeg);
            }
        }
        float p = legDuration > 0
                ? mEaseFunction.getPercentage(Math.min(pSecondsElapsed - legStart, legDuration), legDuration) : 1;
        pItem.setPosition(mPath.mXs[leg] + (mPath.mXs[leg + 1] - mPath.mXs[leg]) * p,
                mPath.mYs[leg] + (mPath.mYs[leg + 1] - mPath.mYs[leg]) * p);
        if (pSecondsElapsed >= mDuration && mPathModifierListener != null) {
            mPathModifierListener.onPathWaypointFinished(this, pItem, leg);
        }
    }

    public static class Path {

        final float[] mXs, mYs;
        int mCount;

        public Path(int pLength) {
            mXs = new float[pLength];
            mYs = new float[pLength];
        }

        public Path to(float pX, float pY) {
            mXs[mCount] = pX;
            mYs[mCount] = pY;
            mCount++;
            return this;
        }

        float getLegLength(int pLeg) {
            return (float) Math.hypot(mXs[pLeg + 1] - mXs[pLeg], mYs[pLeg + 1] - mYs[pLeg]);
        }

        float getLength() {
            float length = 0;
            for (int i = 0; i < mCount - 1; i++) {
                length += getLegLength(i);
            }
            return length;
        }
    }

    public interface IPathModifierListener {
        void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

        void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

        void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
    }
}
