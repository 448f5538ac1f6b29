package callbacks;

import java.util.List;

public interface WallpaperClickListener {
    void openDetails(List list, int position);
}
