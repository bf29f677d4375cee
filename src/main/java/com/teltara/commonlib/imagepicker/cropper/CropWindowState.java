package com.teltara.commonlib.imagepicker.cropper;

import android.graphics.RectF;

/**
 * It holds the rect coordinates of the crop window inside the cropping image and handles selecting which movement handler its user has selected.
 */
final class CropWindowState
{
    
    /**
     * Refilled from cropRect on each getCropRectCopy() call. Callers can read or change it without
     * touching cropRect, but the next call overwrites it.
     */
    private final RectF cropRectCopy = new RectF(); //用来在不改原图大小的情况下获取cropRect
    private final RectF cropRect = new RectF(); //剪切区域
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private float minX;
    private float minY;
    private float maxX;
    private float maxY;
    private float minWidth;
    private float minHeight;
    private float maxWidth;
    private float maxHeight;
    
    
    /**
     * Checks whether the crop rectangle is too small.
     */
    private boolean isTooSmall()
    {
        return !isLargeEnough();
    }
    
    /**
     * Splits the window into a 6 x 6 grid. The outer sixth on each side picks an edge or corner,
     * and the middle four sixths pick CENTER. For example, width 600 gives sliceW 100, so x < left
     * + 100 is the left column and x < left + 500 is the middle column. targetRadius is not used,
     * and this never returns null, so a touch outside the window still picks the nearest zone.
     */
    private CropWindowMoveHandler.Type getOvalMoveType(final float x,
            final float y)
    {
        final float sliceW = cropRect.width() / 6;
        final RectF r = cropRect;
        final float left = r.left;
        
        final float sliceH = cropRect.height() / 6;
        final float top = cropRect.top;
        
        final float top2 = top + sliceH;
        final float top3 = top + (sliceH * 5);
        
        if (x < left + sliceW)
        {
            if (y < top2)
            {
                return CropWindowMoveHandler.Type.TOP_LEFT;
            }
            else if (y < top3)
            {
                return CropWindowMoveHandler.Type.LEFT;
            }
            else
            {
                return CropWindowMoveHandler.Type.BOTTOM_LEFT;
            }
        }
        else if (x < left + (sliceW * 5))
        {
            if (y < top2)
            {
                return CropWindowMoveHandler.Type.TOP;
            }
            else if (y < top3)
            {
                return CropWindowMoveHandler.Type.CENTER;
            }
            else
            {
                return CropWindowMoveHandler.Type.BOTTOM;
            }
        }
        else
        {
            if (y < top2)
            {
                return CropWindowMoveHandler.Type.TOP_RIGHT;
            }
            else if (y < top3)
            {
                return CropWindowMoveHandler.Type.RIGHT;
            }
            else
            {
                return CropWindowMoveHandler.Type.BOTTOM_RIGHT;
            }
        }
    }
    
    /**
     * Determines the specific handle that is pressed given the touch coordinate.
     *
     * @param x              the x coordinate of the touch
     * @param y              the y coordinate of the touch
     * @param targetRadius   the target radius in pixels
     * @return the Handle that was pressed; null if no Handle was close enough to the given touch
     * coordinate.
     */
    private CropWindowMoveHandler.Type getRectMoveType(final float x,
            final float y,
            final float targetRadius)
    {
        
        // Order matters. Corners are tested before edges, so a touch within targetRadius of both
        // picks the corner.
        if (isNearCorner(x, y, cropRect.left, cropRect.top, targetRadius))
        {
            return CropWindowMoveHandler.Type.TOP_LEFT;
        }
        else if (isNearCorner(x, y, cropRect.right, cropRect.top, targetRadius))
        {
            return CropWindowMoveHandler.Type.TOP_RIGHT;
        }
        else if (isNearCorner(x, y, cropRect.left, cropRect.bottom, targetRadius))
        {
            return CropWindowMoveHandler.Type.BOTTOM_LEFT;
        }
        else if (isNearCorner(x, y, cropRect.right, cropRect.bottom, targetRadius))
        {
            return CropWindowMoveHandler.Type.BOTTOM_RIGHT;
        }
        else if (contains(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom)
                && isTooSmall())
        {
            // If the touch is inside the rectangle, and the window size is too small, then assume they want to move the rectangle.
            return CropWindowMoveHandler.Type.CENTER;
        }
        else if (isNearHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.top, targetRadius))
        {
            return CropWindowMoveHandler.Type.TOP;
        }
        else if (isNearHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.bottom, targetRadius))
        {
            return CropWindowMoveHandler.Type.BOTTOM;
        }
        else if (isNearVerticalEdge(x, y, cropRect.left, cropRect.top, cropRect.bottom, targetRadius))
        {
            return CropWindowMoveHandler.Type.LEFT;
        }
        else if (isNearVerticalEdge(x, y, cropRect.right, cropRect.top, cropRect.bottom, targetRadius))
        {
            return CropWindowMoveHandler.Type.RIGHT;
        }
        else if (contains(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) && !isTooSmall())
        {
            // If the touch is inside the rectangle but not near any edge, then move the rectangle.
            return CropWindowMoveHandler.Type.CENTER;
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Determine if the given coordinates are inside the given rectangle.
     *
     * @param x      the x coordinate to test for containment
     * @param y      the y coordinate to test for containment
     * @param left   the left bound of the rectangle to test for containment
     * @param top    the top bound of the rectangle to test for containment
     * @param right  the right bound of the rectangle to test for containment
     * @param bottom the bottom bound of the rectangle to test for containment
     * @return true if the given x, y coordinates are inside the given rectangle bounds, false otherwise
     */
    private static boolean contains(final float x, final float y,
            final float left, final float top,
            final float right, final float bottom)
    {
        // Strict comparisons, so a point exactly on the border is not contained.
        return (x > left && x < right && y > top && y < bottom);
    }
    
    private static boolean isNearCorner(final float x, final float y,
            final float cornerX,
            final float cornerY,
            final float targetRadius)
    {
        // The hit area is a square of side 2 * targetRadius around the corner, not a circle. With
        // radius 20, a touch 20 away on both axes still counts.
        final boolean isNearCorner = (Math.abs(x - cornerX) <= targetRadius)
                && (Math.abs(y - cornerY) <= targetRadius);
        
        return isNearCorner;
    }
    
    /**
     * Determines if the specified coordinate is near a vertical edge.
     *
     * @param x            the x-coordinate of the point to check for an edge comparison
     * @param y            the y-coordinate of the point to check for an edge comparison
     * @param edgeX        the actual x-coordinate of the edge
     * @param top          the top y-coordinate of the edge
     * @param bottom       the bottom y-coordinate of the edge
     * @param targetRadius the target radius from the edge that still counts as near the edge
     * @return true if the given x,y is near the edge, false otherwise
     */
    private static boolean isNearVerticalEdge(final float x, final float y,
            final float edgeX,
            final float top,
            final float bottom,
            final float targetRadius)
    {
        // y must lie strictly between top and bottom. Touches level with the ends fall to the
        // corner tests, which run first.
        if (Math.abs(x - edgeX) <= targetRadius && y > top && y < bottom)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    private static boolean isNearHorizontalEdge(final float x, final float y,
            final float left,
            final float right,
            final float edgeY,
            final float targetRadius)
    {
        // x must lie strictly between left and right. Beyond the ends, only the corner tests can
        // match.
        if (x > left && x < right && Math.abs(y - edgeY) <= targetRadius)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Gets the smaller of maxY and minHeight divided by scaleY.
     */
    public float getMaxX()
    {
        final float x = Math.min(maxY, minHeight / scaleY);
        return x;
    }
    
    /**
     * Gets the smaller of maxX and minWidth divided by scaleX.
     */
    public float getMaxY()
    {
        final float y = Math.min(maxX, minWidth / scaleX);
        return y;
    }
    
    /**
     * Gets the larger of minY and maxHeight divided by scaleY.
     */
    public float getMinX()
    {
        return Math.max(minY, maxHeight / scaleY);
    }
    
    /**
     * Gets the larger of minX and maxWidth divided by scaleX.
     */
    public float getMinY()
    {
        return Math.max(minX, maxWidth / scaleX);
    }
    
    /**
     * Detects if the given x-y coordinate, bounded by the specified targetRadius, is within the
     * cropping window handle. If it's not near any handle, it returns the "Move" Handle if it's
     * within the cropping window; otherwise, returns null.
     */
    public CropWindowMoveHandler getMoveHandler(final float x,
            final float y,
            final float targetRadius,
            final CropImageView.CropShape cropShape)
    {
        // Returns null when no zone matched. Only the rectangle path can do that. Otherwise the
        // handler gets this state and the touch point.
        CropWindowMoveHandler.Type type;
        if (cropShape == CropImageView.CropShape.OVAL)
        {
            type = getOvalMoveType(x, y);
        }
        else
        {
            type = getRectMoveType(x, y, targetRadius);
        }
        if (type != null)
        {
            return new CropWindowMoveHandler(type, this, x, y);
        }
        return null;
    }
    
    public RectF getCropRectCopy()
    {
        // Returns the same shared RectF every time, not a new one.
        cropRectCopy.set(cropRect);
        return cropRectCopy;
    }
    
    public float getScaleY()
    {
        return scaleY;
    }
    
    public float getScaleX()
    {
        return scaleX;
    }
    
    /**
     * mx and my become maxX and maxY. The scale factors divide the size limits in the getters
     * above.
     */
    public void setScaleFactors(final float mx, final float my,
            final float scaleX,
            final float scaleY)
    {
        this.maxX = mx;
        this.maxY = my;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
    
    public void applyOptions(final CropImageOptions options)
    {
        this.minX = options.x;
        this.minY = options.y;
        this.maxWidth = options.z;
        this.maxHeight = options.A;
        this.minWidth = options.B;
        this.minHeight = options.C;
    }
    
    /**
     * Set the bounding rectangle for the cropping image within the View.
     */
    public void setCropRect(final RectF rect)
    {
        cropRect.set(rect);
    }
    
    /**
     * Check if the current crop rectangle size is large enough for usable cropping.<br>
     * minSize of width and height is 100
     *
     * @return if the current cropping window is is large enough
     */
    public boolean isLargeEnough()
    {
        
        // The threshold is in the same units as cropRect. A 99 x 500 window counts as too small.
        if (cropRect.width() < 100 || cropRect.height() < 100)
        {
            return false;
        }
        
        return true;
    }
}
