/*
 * Keeps a fragment's class name, instance, arguments and saved state, so the instance can be
 * dropped or destroyed while its data stays. A static class cache keyed by name, guarded by the
 * FragmentRecord class lock, is filled by the fragment constructor and by registerClass;
 * BaseFragment also uses it for plugin classes.
 */
package com.torbedor.iReader.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

public class FragmentRecord {
	public static ArrayMap<String, Class> fragmentClassCache = new ArrayMap<>();
	public String fragmentClassName = null;
	public BaseFragment fragment = null;
	public Bundle arguments =  null;
	public Bundle savedState = null;

	public static void clearClassCache(){
		synchronized (FragmentRecord.class){
			fragmentClassCache.clear();
		}
	}

	/**
	 * Null for a null name or a name never registered.
	 */
	public static Class getClassByName(String name){
		if(name == null)
			return null;
		synchronized (FragmentRecord.class){
			return fragmentClassCache.get(name);
		}
	}

	/**
	 * A null name or class is ignored; an existing entry for the name is overwritten.
	 */
	public static void registerClass(String name,Class clss){
		if(name == null || clss == null)
			return;
		synchronized (FragmentRecord.class){
			fragmentClassCache.put(name,clss);
		}
	}

	public FragmentRecord(){
	}
	/**
	 * The fragment must be non-null; its class is cached under its full name.
	 */
	public FragmentRecord(BaseFragment fragment){
		this.fragment = fragment;
		this.fragmentClassName = fragment.getClass().getName();
		synchronized (FragmentRecord.class){
			fragmentClassCache.put(fragmentClassName,fragment.getClass());
		}
		arguments = fragment.getArguments();
	}

	public Class getFragmentClass(){
		synchronized (FragmentRecord.class){
			return fragmentClassCache.get(fragmentClassName);
		}
	}

	public String getFragmentClassName() {
		return fragmentClassName;
	}

	public BaseFragment getFragment() {
		return fragment;
	}

	public Bundle getArguments() {
		return arguments;
	}

	public Bundle getSavedState() {
		return savedState;
	}

	public void setSavedState(Bundle savedState) {
		this.savedState = savedState;
	}

	public void clearFragment(){
		this.fragment = null;
	}

	public void setFragment(BaseFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * An empty bundle leaves the earlier saved state in place instead of erasing it.
	 */
	public void saveFragmentState(Fragment fragment){
		Bundle state = new Bundle();
		fragment.onSaveInstanceState(state);
		if(!state.isEmpty()){
			savedState = state;
		}
	}

	/**
	 * Calls the teardown callbacks directly in view, fragment, detach order, then clears the
	 * reference.
	 */
	public void destroyFragment(){
		if(fragment != null) {
			fragment.onDestroyView();
			fragment.onDestroy();
			fragment.onDetach();
		}
		fragment = null;
	}
}
