// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.basic;

import com.gs.gapp.metamodel.basic.options.OptionDefinition.OptionValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModelElement implements ModelElementI {

	private final String name;
	private String body;
	private Module module;
	private Object originatingElement;
	private final List<OptionValue<?>> options = new ArrayList<>();

	public ModelElement(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public Module getModule() {
		return module;
	}

	public void setModule(Module module) {
		this.module = module;
	}

	@Override
	public Object getOriginatingElement() {
		return originatingElement;
	}

	@Override
	public void setOriginatingElement(Object originatingElement) {
		this.originatingElement = originatingElement;
	}

	/** Walks up the chain of originating elements to the first one of the given type, null if there is none. */
	public <T> T getOriginatingElement(Class<T> type) {
		Object element = originatingElement;
		while (element != null && !type.isInstance(element)) {
			element = element instanceof ModelElementI ? ((ModelElementI) element).getOriginatingElement() : null;
		}
		return type.cast(element);
	}

	public void addOptions(OptionValue<?>... optionValues) {
		options.addAll(Arrays.asList(optionValues));
	}

	public List<OptionValue<?>> getOptions() {
		return options;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " '" + name + "'";
	}
}
