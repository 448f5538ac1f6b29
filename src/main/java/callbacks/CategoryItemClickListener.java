package callbacks;

import java.util.List;

public interface CategoryItemClickListener {
    void openItem(List list, int position);
}
