package app.task.model;

/**
 * Mutable holder of one photo's size and its offsets; the constructor takes width, height,
 * leftMargin, topMargin in that order.
 */
public class Margins {
    public int width,height,leftMargin,topMargin;

    public Margins(int width,int height, int leftMargin, int topMargin) {
        this.width = width;
        this.height=height;
        this.leftMargin = leftMargin;
        this.topMargin=topMargin;
    }
}
