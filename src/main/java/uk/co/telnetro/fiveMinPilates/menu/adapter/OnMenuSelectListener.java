package uk.co.telnetro.fiveMinPilates.menu.adapter;

import uk.co.telnetro.fiveMinPilates.menu.entity.MenuType;

/**
 * Told which menu entry was tapped.
 */
public interface OnMenuSelectListener {
    void onSelected(MenuType entity);
}
