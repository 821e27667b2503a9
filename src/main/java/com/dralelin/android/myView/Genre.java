/*
 * A group for the expandable list: a title and its Lesson children, handed to ExpandableGroup.
 */
package com.dralelin.android.myView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.dralelin.android.model.Lesson;

import java.util.List;

public class Genre extends ExpandableGroup<Lesson> {


    public Genre(String title, List<Lesson> items) {
        super(title, items);
    }
}
