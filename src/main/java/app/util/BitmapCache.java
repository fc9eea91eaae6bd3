/*
 * Decodes each drawable resource into a bitmap at most once per id and keeps it in a static map
 * for the life of the process. getBitmap maps a cell number to one of sixteen tile drawables and
 * goes through the same cache.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.renlazo.lightbulb.R;

/**
 * Decodes each drawable once and keeps it.
 */
public class BitmapCache {
  private static final SparseArray<Bitmap> cache = new SparseArray<Bitmap>();
  // tile_N shows the open sides of bits N
  private static final int[] TILES = {
    R.drawable.tile_0, R.drawable.tile_1, R.drawable.tile_2, R.drawable.tile_3,
    R.drawable.tile_4, R.drawable.tile_5, R.drawable.tile_6, R.drawable.tile_7,
    R.drawable.tile_8, R.drawable.tile_9, R.drawable.tile_10, R.drawable.tile_11,
    R.drawable.tile_12, R.drawable.tile_13, R.drawable.tile_14, R.drawable.tile_15
  };

  /**
   * Synchronized, so two threads asking for the same id do not both decode. If decoding returns
   * null, the stored null looks like a miss, and the next call decodes again.
   */
  public static synchronized Bitmap loadBitmap(int resId, Context context) {
    Bitmap bitmap = cache.get(resId);
    if (bitmap == null) {
      bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
      cache.put(resId, bitmap);
    }
    return bitmap;
  }

  /**
   * The connector tile for a cell number; a source (51..65) shows the tile of its number less 50.
   */
  public static Bitmap getBitmap(int cellNumber, Context context) {
    // Example: 53 and 3 both use TILES[3]. A number that is still outside 0..15 after this step,
    // such as 20 or 70, throws ArrayIndexOutOfBoundsException.
    return loadBitmap(TILES[cellNumber > 50 ? cellNumber - 50 : cellNumber], context);
  }

  /**
   * The same tile; the view tints it by its lit state.
   */
  public static Bitmap getHighlightedBitmap(int cellNumber, boolean lit, Context context) {
    return getBitmap(cellNumber, context);
  }
}
