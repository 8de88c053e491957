// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.converter;

import com.gs.gapp.metamodel.basic.ModelElementCache;
import com.gs.gapp.metamodel.basic.ModelElementI;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jenerateit.modelconverter.ModelConverterOptions;

public abstract class AbstractConverter {

	private final ModelElementCache modelElementCache;
	private ModelConverterOptions options;
	private List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> converters;
	private Set<Object> modelElements;
	private Deque<Runnable> pendingConversions;

	protected AbstractConverter(ModelElementCache modelElementCache) {
		this.modelElementCache = modelElementCache;
	}

	protected abstract List<AbstractModelElementConverter<? extends Object, ? extends ModelElementI>> onGetAllModelElementConverters();

	/**
	 * Hands each input element to every responsible converter that allows direct conversion,
	 * then runs the pending conversions in the order their elements were created.
	 *
	 * @return every model element created or added
	 */
	public Set<Object> convert(Collection<?> input, ModelConverterOptions options) {
		this.options = options;
		this.converters = onGetAllModelElementConverters();
		this.modelElements = new LinkedHashSet<>();
		this.pendingConversions = new ArrayDeque<>();
		for (Object element : input) {
			for (AbstractModelElementConverter<?, ?> converter : converters) {
				if (!converter.getBehavior().isIndirectConversionOnly() && converter.isResponsibleFor(element, null)) {
					converter.convert(element, null);
				}
			}
		}
		while (!pendingConversions.isEmpty()) {
			pendingConversions.poll().run();
		}
		return modelElements;
	}

	public ModelConverterOptions getOptions() {
		return options;
	}

	public ModelElementCache getModelElementCache() {
		return modelElementCache;
	}

	<R> R convertWithConverter(Class<R> resultType, Object source, ModelElementI previousResultingModelElement) {
		if (source == null) {
			return null;
		}
		for (AbstractModelElementConverter<?, ?> converter : converters) {
			if (resultType.isAssignableFrom(converter.getTargetClass()) && converter.isResponsibleFor(source, previousResultingModelElement)) {
				return resultType.cast(converter.convert(source, previousResultingModelElement));
			}
		}
		return null;
	}

	void addModelElement(ModelElementI element) {
		if (modelElements.add(element)) {
			modelElementCache.add(element);
		}
	}

	void addPendingConversion(Runnable conversion) {
		pendingConversions.add(conversion);
	}
}
