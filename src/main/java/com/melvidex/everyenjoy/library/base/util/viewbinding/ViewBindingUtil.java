/*
 * Creates a ViewBinding for a BaseAppCompatActivity or BaseFragment subclass. It finds the
 * concrete binding class among the generic type arguments in the superclass chain, then calls that
 * class's static inflate method by reflection. The public entry points hand off to the private
 * withGenericBindingClass overloads. Those call getClass to find the binding class, then choose
 * the inflate signature: one LayoutInflater for activities, or LayoutInflater, parent and attach
 * flag for fragments. If no binding class is found, or a caught reflection exception occurs, the
 * result is null.
 */
package com.melvidex.everyenjoy.library.base.util.viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.fragment.BaseFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 利用反射机制获取泛型类来inflate布局。
 */
public class ViewBindingUtil {

    /**
     * 通过泛型方式实例化{@link ViewBinding}.
     *
     * @param baseAppCompatActivity 调用activity
     * @param inflater              {@link LayoutInflater}.
     * @param <VB>                  {@link ViewBinding}.
     * @return {@link ViewBinding}
     */
    public static <VB extends ViewBinding> VB inflateWithGeneric(
            @NonNull BaseAppCompatActivity<? extends ViewBinding> baseAppCompatActivity,
            @NonNull LayoutInflater inflater) {
        // VB is inferred from the caller's assignment, and the value is cast to it unchecked.
        return withGenericBindingClass(baseAppCompatActivity, inflater);
    }

    /**
     * 通过泛型方式实例化{@link ViewBinding}.
     *
     * @param baseFragment 调用fragment
     * @param inflater     {@link LayoutInflater}.
     * @param container    {@link ViewGroup}.
     * @param attachToRoot 是否添加到container
     * @param <VB>         {@link ViewBinding}.
     * @return {@link ViewBinding}
     */
    public static <VB extends ViewBinding> VB inflateWithGeneric(
            @NonNull BaseFragment<? extends ViewBinding> baseFragment,
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            boolean attachToRoot) {
        // container and attachToRoot are passed unchanged to the binding's three-argument inflate.
        return withGenericBindingClass(baseFragment, inflater, container, attachToRoot);
    }

    /**
     * 获取{@link ViewBinding}的实现类。
     *
     * @param object 实例化对象。
     * @return {@link ViewBinding}的实现类。
     */
    private static Class<?> getClass(Object object) {
        // Only subclasses of the two base types are searched; any other object yields null.
        if (BaseAppCompatActivity.class.isAssignableFrom(object.getClass())
                || BaseFragment.class.isAssignableFrom(object.getClass())) {
            Class<?> aClass = null;
            // type always describes the class that superclass points to, and both move up one
            // level per iteration. For example, with MainActivity extends
            // BaseAppCompatActivity<ActivityMainBinding>, type starts as the parameterized form of
            // BaseAppCompatActivity.
            Type type = object.getClass().getGenericSuperclass();
            Class<?> superclass = object.getClass().getSuperclass();
            if (type == null) {
                return null;
            }
            while (aClass == null) {
                if (type instanceof Class) {
                    Class<?> clazz = (Class<?>) type;
                    // A plain Fragment or AppCompatActivity here means the search has passed every
                    // ancestor that could supply a binding argument, so it stops with null. The
                    // classes are compared by name.
                    if (clazz.getName().equals(Fragment.class.getName()) || clazz.getName().equals(AppCompatActivity.class.getName())) {
                        break;
                    }
                } else if (type instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    Type[] args;
                    if ((args = parameterizedType.getActualTypeArguments()).length > 0) {
                        for (Type arg : args) {
                            // Arguments that are not plain classes, such as type variables or
                            // wildcards, are skipped. For a subclass written as Child extends
                            // Middle and Middle extends BaseFragment<FooBinding>, the first type
                            // is the plain class Middle, so the loop climbs one level and finds
                            // FooBinding there.
                            if (arg instanceof Class) {
                                if (ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                                    aClass = (Class<?>) arg;
                                    // The first argument that implements ViewBinding is used, even
                                    // if others follow.
                                    break;
                                }
                            }
                        }
                    }
                }
                if (aClass == null) {
                    // superclass becomes null once the walk passes Object, which ends the loop
                    // with a null result.
                    if (superclass != null) {
                        type = superclass.getGenericSuperclass();
                        superclass = superclass.getSuperclass();
                    } else {
                        break;
                    }
                }
            }
            return aClass;
        } else
            return null;
    }

    /**
     * 实例化ViewBinding实现类
     *
     * @param baseAppCompatActivity {@link BaseAppCompatActivity}
     * @param inflater              {@link LayoutInflater}
     * @return {@link ViewBinding}
     */
    private static <VB extends ViewBinding> VB withGenericBindingClass(
            @NonNull BaseAppCompatActivity<? extends ViewBinding> baseAppCompatActivity,
            @NonNull LayoutInflater inflater) {
        Class<?> viewBindingClass = getClass(baseAppCompatActivity);
        if (viewBindingClass == null) {
            return null;
        }
        ViewBinding viewBinding = null;
        try {
            // Generated binding classes expose a public static inflate(LayoutInflater), so
            // getMethod finds it and invoke is called with a null receiver.
            Method method = viewBindingClass.getMethod("inflate", LayoutInflater.class);
            viewBinding = (ViewBinding) method.invoke(null, inflater);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // A failed lookup or call is only printed, and null is returned.
            e.printStackTrace();
        }
        // Because of erasure, this cast is unchecked. A wrong binding type shows up as
        // ClassCastException where the caller uses the result.
        return (VB) viewBinding;
    }

    /**
     * 实例化ViewBinding实现类
     *
     * @param baseFragment {@link BaseFragment}
     * @param inflater     {@link LayoutInflater}
     * @param container    {@link ViewGroup}
     * @param attachToRoot 是否添加到container
     * @param <VB>         {@link ViewBinding}
     * @return {@link ViewBinding}
     */
    private static <VB extends ViewBinding> VB withGenericBindingClass(
            @NonNull BaseFragment<? extends ViewBinding> baseFragment,
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            boolean attachToRoot) {
        Class<?> viewBindingClass = getClass(baseFragment);
        if (viewBindingClass == null) {
            return null;
        }
        ViewBinding viewBinding = null;
        try {
            // The fragment form needs the three-parameter inflate. The parent is passed so the
            // inflated root gets layout params matching the container.
            Method method = viewBindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            viewBinding = (ViewBinding) method.invoke(null, inflater, container, attachToRoot);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return (VB) viewBinding;
    }
}
