package app.task.model;

/**
 * Mutable holder; the constructor takes left, top, right, bottom in that order.
 */
public class Margins {
    public int left,top,right,bottom;

    public Margins(int left,int top, int right, int bottom) {
        this.left = left;
        this.top=top;
        this.right = right;
        this.bottom=bottom;
    }
}
