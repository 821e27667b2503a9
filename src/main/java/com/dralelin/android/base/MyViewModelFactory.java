/*
 * Creates view models by reflection. Each constructor stores its argument values in order. create
 * then looks up the public constructor of the requested class whose parameter types match those
 * values exactly, and calls it with them.
 */
package com.dralelin.android.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

/**
 * Builds the view models whose constructors take the shared DialogViewModel, optionally followed by
 * one or two ids or a name.
 */
public class MyViewModelFactory implements ViewModelProvider.Factory {

    private final Object[] arguments;

    public MyViewModelFactory(DialogViewModel dialogViewModel) {
        arguments = new Object[]{dialogViewModel};
    }

    public MyViewModelFactory(DialogViewModel dialogViewModel, int id) {
        arguments = new Object[]{dialogViewModel, id};
    }

    public MyViewModelFactory(DialogViewModel dialogViewModel, String name) {
        arguments = new Object[]{dialogViewModel, name};
    }

    public MyViewModelFactory(DialogViewModel dialogViewModel, int firstId, int secondId) {
        arguments = new Object[]{dialogViewModel, firstId, secondId};
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Class<?>[] types = new Class<?>[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            // Boxed ids are mapped back to int.class because getConstructor matches declared types
            // exactly. For (dialogViewModel, 5) the lookup is for (DialogViewModel, int), and a
            // String name looks for a String parameter.
            types[i] = arguments[i] instanceof Integer ? int.class : arguments[i].getClass();
        }
        try {
            Constructor<T> constructor = modelClass.getConstructor(types);
            return constructor.newInstance(arguments);
        } catch (ReflectiveOperationException e) {
            // A missing constructor, or one that throws, surfaces as an unchecked error naming the
            // class.
            throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
        }
    }
}
