// Stand-in for the gApp generator framework, written from the converter's calls: not the maker's code.
package com.gs.gapp.metamodel.function;

import com.gs.gapp.metamodel.basic.ModelElement;

import java.util.ArrayList;
import java.util.List;

public class Function extends ModelElement {

	private final List<FunctionParameter> functionInParameters = new ArrayList<>();
	private final List<FunctionParameter> functionOutParameters = new ArrayList<>();
	private final List<BusinessException> businessExceptions = new ArrayList<>();
	private final List<TechnicalException> technicalExceptions = new ArrayList<>();

	public Function(String name, FunctionModule module) {
		super(name);
		module.addElement(this);
	}

	public void addFunctionInParameter(FunctionParameter parameter) {
		functionInParameters.add(parameter);
	}

	public List<FunctionParameter> getFunctionInParameters() {
		return functionInParameters;
	}

	public void addFunctionOutParameter(FunctionParameter parameter) {
		functionOutParameters.add(parameter);
	}

	public List<FunctionParameter> getFunctionOutParameters() {
		return functionOutParameters;
	}

	public void addBusinessException(BusinessException exception) {
		businessExceptions.add(exception);
	}

	public List<BusinessException> getBusinessExceptions() {
		return businessExceptions;
	}

	public void addTechnicalException(TechnicalException exception) {
		technicalExceptions.add(exception);
	}

	public List<TechnicalException> getTechnicalExceptions() {
		return technicalExceptions;
	}
}
