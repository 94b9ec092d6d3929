package unnamed;

/**
 * Margin defaults differ: left and top start at -1, right and bottom at 0. A toast
 * (BaseToast) takes size as its window flags, marginLeft as its window animation (-1 keeps the
 * default) and gravity as its gravity.
 */
public class ViewLayoutParams {
   public int weight = 1;
   public int size = 1064;
   public int width = -2;
   public int height = -2;
   public int marginLeft = -1;
   public int marginTop = -1;
   public int marginRight;
   public int marginBottom;
   public int position0;
   public int gravity;
}
